/*
 * Collects device, app and network details once per process into one shared instance, which other
 * code reads from its public fields and getters. initData must run first with a Context. It keeps
 * the application context and fills the model, OS versions, app version, device id, software
 * version and SIM operator, and it may set NetworkUtils4.connectivityManager. The device id falls
 * back to the Wi-Fi MAC address when it is missing or shorter than 11 characters, and getIMEI
 * repeats that check on each call. Text is URL-encoded as UTF-8 through getUTF8.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class DeviceInfo9 {

    private boolean initialized = false;


    private String imei = null;
    private String userInfo = null;
    public String sdkVersion = null;
    public String releaseVersion = null;
    public String appVersion = null;
    public String model = null;
    public String deviceSoftwareVersion = null;
    /**
     * Static, so it is shared by all instances; after initData it holds URL-encoded text and is
     * never empty.
     */
    public static String simOperator = null;

    public String clientVersion = "Andr_1.0.7";
    private static DeviceInfo9 instance = null;

    private Context appContext = null;

    public static DeviceInfo9 getInstance() {
        if (instance == null) {
            instance = new DeviceInfo9();
        }
        return instance;
    }

    public String getIMEI() {
        if (imei == null) {
            imei = getLocalMacAddress();
        } else if (imei.length() < 11) {
            imei = getLocalMacAddress();
        }
        return imei;
    }

    /**
     * Returns "" for null input or an encoding failure; for example "a b" becomes "a+b".
     */
    public static String getUTF8(String s) {
        if (s != null) {
            try {
                return URLEncoder.encode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return "";
    }

    public void setUserInfo(String userInfo) {

        // An empty argument leaves only the fixed prefix, which getUserInfo uses as its default.
        this.userInfo = "Andr_API_1.0.6_ACME_" + getUTF8(userInfo);
    }

    public String getUserInfo() {
    	if (this.userInfo == null)
    		setUserInfo("");
        return userInfo;
    }

    /*
     * 获取版本名称
     * @return
     */
    public String getVersionName(Context ctx) {

        String packageName = ctx.getPackageName();
        String versionName = "";
        PackageManager pm = ctx.getPackageManager();
        try {
            versionName = pm.getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /**
     * Depends on appContext, which only initData sets; returns "" when no Wi-Fi service is found.
     */
    public String getLocalMacAddress() {
        String macSerial = "";
        WifiManager wifi = (WifiManager) appContext
                .getSystemService(Context.WIFI_SERVICE);
        if (wifi != null) {
            macSerial = wifi.getConnectionInfo().getMacAddress();
        }
        return macSerial;
    }

    public void initData(Context ctx) {

        // Runs at most once per instance; a null ctx returns without setting initialized, so a
        // later call can still succeed.
        if (initialized || ctx == null)
            return;
        initialized = true;
        appContext = ctx.getApplicationContext();

        // Sets the shared NetworkUtils4 manager only if nothing has set it yet.
        if (NetworkUtils4.connectivityManager == null) {
            NetworkUtils4.connectivityManager = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
        }

        model = Build.MODEL;
        sdkVersion = Build.VERSION.SDK;
        releaseVersion = Build.VERSION.RELEASE;
        appVersion = getVersionName(ctx);

        TelephonyManager imeiservice = (TelephonyManager) ctx
                .getSystemService(Context.TELEPHONY_SERVICE);
        imeiservice.getCallState();
        imei = imeiservice.getDeviceId();
        if (imei == null) {
            imei = getLocalMacAddress();
        } else if (imei.length() < 11) {
            imei = getLocalMacAddress();
        }
        deviceSoftwareVersion = imeiservice.getDeviceSoftwareVersion();

        simOperator = imeiservice.getSimOperatorName();
        simOperator = getUTF8(simOperator);
        // A null operator name encodes to "" and is then stored as the four-letter text "null".
        if (simOperator.length() == 0) {
            simOperator = "null";
        }

    }
}
