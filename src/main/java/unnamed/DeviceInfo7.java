package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.util.DisplayMetrics;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Device and text helpers of the code scanner: screen size, app version, phone ids, clipboard,
 * and links in scanned text, which are clickable only for hosts of the white list that
 * writeWhiteHosts stored.
 */
public class DeviceInfo7 {
    private static final String PREFS = "kakalib_config";
    private static final String KEY_WHITE_HOSTS = "white_hosts";
    private static final Pattern URL = Pattern.compile("(https?://[^\\s]+)", Pattern.CASE_INSENSITIVE);

    private static volatile boolean downloadPageMessageChecked;
    static volatile String downloadPageMessage;

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm != null ? tm.getDeviceId() : null;
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("MissingPermission")
    public static String getIMSI(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String id = tm != null ? tm.getSubscriberId() : null;
            return id != null ? id : "";
        } catch (Exception e) {
            return "";
        }
    }

    public static boolean copyTextToClipboard(Context context, String text) {
        try {
            ClipboardManager cm = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (cm == null) {
                return false;
            }
            cm.setPrimaryClip(ClipData.newPlainText("text", text));
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** Stores the comma/newline separated host list used by setTextViewFilterUrl. */
    public static void writeWhiteHosts(Context context, String whiteHosts) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit()
                .putString(KEY_WHITE_HOSTS, whiteHosts).apply();
    }

    /** Shows the text; urls whose host (or a parent domain) is white-listed become links. */
    public static void setTextViewFilterUrl(Context context, TextView textView, String text) {
        if (textView == null) {
            return;
        }
        if (TextUtils.isEmpty(text)) {
            textView.setText(text);
            return;
        }
        String[] hosts = whiteHosts(context);
        SpannableString spannable = new SpannableString(text);
        boolean linked = false;
        Matcher m = URL.matcher(text);
        while (m.find()) {
            String host = Uri.parse(m.group(1)).getHost();
            if (host != null && isWhiteHost(host.toLowerCase(), hosts)) {
                spannable.setSpan(new URLSpan(m.group(1)), m.start(1), m.end(1), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                linked = true;
            }
        }
        textView.setText(spannable);
        if (linked) {
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /** Whether the text is one http(s) address. */
    public static boolean isHttpUrl(String text) {
        return text != null && URL.matcher(text.trim()).matches();
    }

    /** An address is safe when its host (or a parent domain) is on the stored white list. */
    public static boolean isSafeUrl(String url, Context context) {
        String host = Uri.parse(url.trim()).getHost();
        return host != null && isWhiteHost(host.toLowerCase(), whiteHosts(context));
    }

    private static String[] whiteHosts(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_WHITE_HOSTS, "").split("[,;\\s]+");
    }

    /** Opens the address in the phone's browser; false when nothing can open it. */
    public static boolean openAnUrlByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            return false;
        }
    }

    /** Writes the bytes to the file; false when it could not be written. */
    public static boolean saveFile(byte[] data, java.io.File file) {
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            out.write(data);
            return true;
        } catch (java.io.IOException e) {
            return false;
        }
    }

    /**
     * The picture of the file, read at no more than {@code width} x {@code height}; {@code fill} scales it to
     * exactly that size, {@code recompress} passes it through {@code format} at {@code quality}. Null when
     * the file holds no picture.
     */
    public static android.graphics.Bitmap getChapedBitmap(String path, android.graphics.Bitmap.CompressFormat format,
            int width, int height, boolean fill, int quality, boolean recompress) {
        android.graphics.BitmapFactory.Options o = new android.graphics.BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        android.graphics.BitmapFactory.decodeFile(path, o);
        o.inJustDecodeBounds = false;
        o.inSampleSize = 1;
        while (o.outWidth / (o.inSampleSize * 2) >= width && o.outHeight / (o.inSampleSize * 2) >= height) {
            o.inSampleSize *= 2;
        }
        android.graphics.Bitmap b = android.graphics.BitmapFactory.decodeFile(path, o);
        if (b == null) {
            return null;
        }
        if (fill) {
            b = android.graphics.Bitmap.createScaledBitmap(b, width, height, true);
        }
        if (recompress) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            b.compress(format, quality, out);
            b = android.graphics.BitmapFactory.decodeByteArray(out.toByteArray(), 0, out.size());
        }
        return b;
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static void openApp(Context context, String packageName) {
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
        }
    }

    /** The scanner app's page in the phone's app store. */
    public static boolean openHuoyanDownloadPage(Context context) {
        return openAnUrlByBrowser(context, "market://details?id="
                + context.getString(com.aliyun.alink.R.string.kakalib_kaka_package_name));
    }

    private static boolean isWhiteHost(String host, String[] hosts) {
        for (String h : hosts) {
            h = h.trim().toLowerCase();
            if (!h.isEmpty() && (host.equals(h) || host.endsWith("." + h))) {
                return true;
            }
        }
        return false;
    }

    /** Fetches the download-page message once per process, off the calling thread. */
    public static void downloadPageMessageCheck() {
        if (downloadPageMessageChecked) {
            return;
        }
        downloadPageMessageChecked = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    downloadPageMessage = ApiRequester.readHuoyanPrMsg();
                } catch (Exception e) {
                    downloadPageMessageChecked = false;
                }
            }
        }, "downloadPageMessageCheck").start();
    }
}
