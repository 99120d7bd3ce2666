package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

/**
 * Network state checks. The context-free isNetActive reads the shared connectivity manager that
 * DeviceInfo6 fills on init; without it the network counts as inactive.
 */
public class NetworkUtils4 {

    public static ConnectivityManager connectivityManager;

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager cm = connectivityManager;
        if (context != null) {
            cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        }
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    /** True when an active network is available and connected or connecting. */
    public static boolean isAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isAvailable() && info.isConnectedOrConnecting();
    }

    public static boolean isNetActive() {
        NetworkInfo info = activeNetwork(null);
        return info != null && info.isConnected();
    }

    /** True when the active network is Wi-Fi. */
    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** The SSID of the connected Wi-Fi without quotes, or "" when there is none. */
    public static String getWifiSSID(Context context) {
        if (context == null) {
            return "";
        }
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        String ssid = info == null ? null : info.getSSID();
        if (ssid == null || "<unknown ssid>".equals(ssid)) {
            return "";
        }
        if (ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"")) {
            ssid = ssid.substring(1, ssid.length() - 1);
        }
        return ssid;
    }
}
