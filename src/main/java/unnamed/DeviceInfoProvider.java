package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;
import android.text.TextUtils;

import java.security.MessageDigest;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * The remote-help SDK's device and app facts, and the byte reader of its socket protocol
 * (big-endian, as the senders write their lengths).
 */
public class DeviceInfoProvider {
    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");
    private static String appKeyOverride;

    public static void setAppKeyOverride(String appKey) {
        appKeyOverride = appKey;
    }

    public static String md5Hex(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public short readShort(byte[] data, int offset) {
        return (short) (((data[offset] & 0xff) << 8) | (data[offset + 1] & 0xff));
    }

    public int readInt(byte[] data, int offset) {
        return ((data[offset] & 0xff) << 24) | ((data[offset + 1] & 0xff) << 16)
                | ((data[offset + 2] & 0xff) << 8) | (data[offset + 3] & 0xff);
    }

    public boolean isValidIpAddress(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }

    public String getSdkPackageName(Context context) {
        return context.getPackageName();
    }

    /** The key the app set, else the manifest's "cchelper_app_key" meta-data, else "". */
    public String getAppKey(Context context) {
        if (!TextUtils.isEmpty(appKeyOverride)) {
            return appKeyOverride;
        }
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null && info.metaData.getString("cchelper_app_key") != null) {
                return info.metaData.getString("cchelper_app_key");
            }
        } catch (Exception e) {
            SmartLog.logError("getAppKey " + e);
        }
        return "";
    }

    /** A random id made on first use and kept in the app's preferences. */
    public String getAppUUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("cchelper_device", Context.MODE_PRIVATE);
        String uuid = sp.getString("uuid", null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            sp.edit().putString("uuid", uuid).apply();
        }
        return uuid;
    }

    /** The platform's device id, else the app's own id. */
    public String getDeviceId(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return TextUtils.isEmpty(id) ? getAppUUID(context) : id;
    }

    public String getAppLabel(Context context) {
        return String.valueOf(context.getApplicationInfo().loadLabel(context.getPackageManager()));
    }

    public String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public String getLine1Number(Context context) {
        return DeviceInfo5.getLine1Number(context);
    }
}
