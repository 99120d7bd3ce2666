package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Helpers of the IM channel: the main-process check, MD5 digests of strings and files, file
 * names of urls, url checks, signed request parameters, the offline push switch and local message ids.
 */
public class ProcessUtils {
    private static final String OFFLINE_XPUSH_KEY = "offlineXpushEnable";
    private static long lastUuid;

    /**
     * A message id made here for a message the server sent without one: the time in milliseconds
     * shifted left by 8 bits, always above the last one by at least 256, which leaves the caller room
     * to number the parts of one message after it.
     */
    public static synchronized long getUUID() {
        lastUuid = Math.max(System.currentTimeMillis() << 8, lastUuid + 256);
        return lastUuid;
    }

    /** True in the process named after the package (not in its ":service" processes). */
    public static boolean isMainProcess(Context context) {
        if (context == null) {
            return false;
        }
        String name = getCurProcessName(context);
        // The process list is not known: only the main process runs without a suffix.
        return name == null || context.getPackageName().equals(name);
    }

    /** The name of the running process ("pkg" or "pkg:suffix"), or null when it can't be found. */
    public static String getCurProcessName(Context context) {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = am == null ? null : am.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo info : processes) {
                if (info.pid == pid) {
                    return info.processName;
                }
            }
        }
        return null;
    }

    /** Lower-case hex MD5 of the UTF-8 bytes of value. */
    public static String getMD5Value(String value) {
        if (value == null) {
            return null;
        }
        try {
            return toHex(MessageDigest.getInstance("MD5").digest(value.getBytes("UTF-8")));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** The cache file name of a url: the MD5 of the url. */
    public static String getMD5FileName(String url) {
        return getMD5Value(url == null ? "" : url);
    }

    /** Hex MD5 of the contents of the file at path; the MD5 of the path when it can't be read. */
    public static String getFileMd5Hash(String path) {
        if (path == null || !new File(path).isFile()) {
            return getMD5FileName(path);
        }
        InputStream in = null;
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            in = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                md5.update(buffer, 0, n);
            }
            return toHex(md5.digest());
        } catch (IOException e) {
            return getMD5FileName(path);
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    private static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** The last path segment of a url or path, without its query. */
    public static String getFileName(String url) {
        if (url == null) {
            return null;
        }
        String name = url;
        int query = name.indexOf('?');
        if (query >= 0) {
            name = name.substring(0, query);
        }
        return name.substring(name.lastIndexOf('/') + 1);
    }

    /** True for a gif: a file whose header is "GIF8", or a name or url ending in ".gif". */
    public static boolean isGif(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        File file = new File(content);
        if (file.isFile()) {
            InputStream in = null;
            try {
                in = new FileInputStream(file);
                byte[] head = new byte[4];
                return in.read(head) == 4 && new String(head, "ISO-8859-1").equals("GIF8");
            } catch (IOException e) {
                return false;
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
        String name = getFileName(content).toLowerCase();
        return name.endsWith(".gif");
    }

    /**
     * Gives a url without a scheme "http:" ("//host/a" becomes "http://host/a", "host/a" becomes
     * "http://host/a"). Urls with a scheme, local paths and empty values come back unchanged.
     */
    public static String checkHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String trimmed = url.trim();
        if (trimmed.startsWith("//")) {
            return "http:" + trimmed;
        }
        if (trimmed.contains("://") || trimmed.startsWith("/")) {
            return trimmed;
        }
        return "http://" + trimmed;
    }

    public static Map<String, String> getSignedHttpParam(ImAccountSession account, Map<String, String> params) {
        return sign(account.getSignKey(), account.getSignValue(), params);
    }

    public static Map<String, String> getSignedHttpParam(EgoAccountWrapper account, Map<String, String> params) {
        return sign(account.getSignKey(), account.getSignValue(), params);
    }

    /**
     * A copy of params with the account's sign key under "sign_key" and, under "sign", the MD5 of
     * the sorted "name=value" pairs (without any earlier sign) followed by the sign value.
     */
    private static Map<String, String> sign(String signKey, String signValue, Map<String, String> params) {
        Map<String, String> signed = new TreeMap<String, String>();
        if (params != null) {
            signed.putAll(params);
        }
        signed.remove("sign");
        if (signKey != null) {
            signed.put("sign_key", signKey);
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : signed.entrySet()) {
            sb.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        sb.append(signValue == null ? "" : signValue);
        signed.put("sign", getMD5Value(sb.toString()));
        return signed;
    }

    /** Whether offline messages are pushed; on unless the setting was stored as off. */
    public static boolean getOfflineXpushEnable() {
        Context context = IMChannel.getApplication();
        return context == null || PrefsHelper.getBooleanPrefs(context, OFFLINE_XPUSH_KEY, true);
    }

    /** The current thread's stack, one frame a line, for error reports. */
    public static String dumpCallStackTrace() {
        StringBuilder sb = new StringBuilder();
        for (StackTraceElement element : Thread.currentThread().getStackTrace()) {
            sb.append(element.toString()).append('\n');
        }
        return sb.toString();
    }
}
