/*
 * Returns a device identifier computed once, then cached both in a static field and in a system
 * setting that is read back first. When nothing is stored, it tries the telephony id, then the
 * Wi-Fi MAC, then the secure Android ID, then a random 64-bit hex value, and stores whichever it
 * picks.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * 设备id 一次获取永久缓存
 */
public class DeviceIdProvider
{

    private static String deviceid;
    
    /**
     * A null context yields null and leaves the cache untouched; after the first load, later calls
     * reuse the cached string.
     */
    public static String getDeviceId(Context context)
    {
        if(context == null)
        {
            return null;
        }
        if(TextUtils.isEmpty(deviceid))
        {
            deviceid = loadDeviceId(context);
        }
        return deviceid;
    }

    private static String loadDeviceId(Context context)
    {
        //从系统中读取已经存储的id
        String id = Settings.System.getString(context.getContentResolver(),
                "TAOBAO_SPEECH_DEVICE_ID");
        //如果中没有找到，尝试再次创建，并将新的id存到系统中
        if(TextUtils.isEmpty(id))
        {
            id = createDeviceId(context);
        }
        //将找到的id返回
        return id;
    }

    private static String createDeviceId(Context context)
    {
        // Any value under 10 characters counts as missing, so the next source is tried.
        String id = getTelephonyDeviceId(context);
        //如果id无效，走wifi的mac
        if(isInvalidId(id))
        {
            id = getWifiMacAddress(context);
        }

        //如果mac还是无效，就走最终方案
        if(isInvalidId(id))
        {
            id = generateFallbackId(context);
        }
        
        // Persisting here lets later process runs get the same id back from loadDeviceId instead
        // of creating a new one.
        Settings.System.putString(context.getContentResolver(),
                "TAOBAO_SPEECH_DEVICE_ID", id);
        return id;
    }
    
    private static String generateFallbackId(Context context)
    {
        String feature = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ANDROID_ID);
        SecureRandom random;
        //android_id无效时使用随机值
        if(TextUtils.isEmpty(feature) || feature.equals("9774d56d682e549c")
                || feature.length() < 15)
        {
            random = new SecureRandom();
            // 64 random bits printed as lowercase hex without leading zeros, so the result can be
            // shorter than 16 characters.
            feature = new BigInteger(64, random).toString(16);
        }
        return feature;
    }

    private static boolean isInvalidId(String id)
    {
        // Example: a 9-character id is invalid and a 10-character id is valid.
        return TextUtils.isEmpty(id) || id.length() < 10;
    }

    private static String getWifiMacAddress(Context context)
    {
        try
        {
            WifiManager wifiManager = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
            if (wifiManager != null)
            {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                String mac = wifiInfo == null ? null : wifiInfo.getMacAddress();
                return "02:00:00:00:00:00".equals(mac) ? null : mac;
            }
        }
        catch (Exception e)
        {
            // Failures are swallowed and reported as no MAC, so the caller falls through to the
            // next source.
            e.printStackTrace();
        }
        return null;
    }

    private static String getTelephonyDeviceId(Context context)
    {
        TelephonyManager manager = (TelephonyManager) context
            .getSystemService(Context.TELEPHONY_SERVICE);
        return manager == null ? null : manager.getDeviceId();
    }

}
