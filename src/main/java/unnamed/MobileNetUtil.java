package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/**
 * The network class the remote-help SDK reports: 0 2G, 1 3G, 2 4G, 3 Wi-Fi, -1 unknown, -2 none;
 * and the Wi-Fi band of a frequency.
 */
public class MobileNetUtil {

    public static int getNetClass(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -2;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 3;
        }
        if (info.getType() != ConnectivityManager.TYPE_MOBILE) {
            return -1;
        }
        switch (info.getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return 0;
            case TelephonyManager.NETWORK_TYPE_LTE:
            case TelephonyManager.NETWORK_TYPE_NR:
                return 2;
            case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                return -1;
            default:
                return 1;
        }
    }

    public static boolean is24GFrequency(int frequency) {
        return frequency > 2400 && frequency < 2500;
    }

    public static boolean is5GFrequency(int frequency) {
        return frequency > 4900 && frequency < 5900;
    }
}
