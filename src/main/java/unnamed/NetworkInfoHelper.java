package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

/** Describes the phone's network for a log: the operator and the connection type. */
public class NetworkInfoHelper {
    public interface NetworkInfoCallback {
        void onFinished(String operator);
    }

    public static void getNetworkInfo(Context context, NetworkInfoCallback callback) {
        String operator = "";
        String type = "none";
        if (context != null) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            operator = tm != null ? tm.getNetworkOperatorName() : "";
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            type = info != null ? info.getTypeName() : "none";
        }
        callback.onFinished("operator=" + operator + ",network=" + type);
    }
}
