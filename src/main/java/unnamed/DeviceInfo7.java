package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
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
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String[] hosts = sp.getString(KEY_WHITE_HOSTS, "").split("[,;\\s]+");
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
