/*
 * Answers the IM channel's questions about the phone through PhoneInfoStatus: whether a network is
 * connected, its type name, the IM version and the Android SDK level. Both network methods ask
 * ConnectivityManager for the active network afresh on every call through one static helper, so
 * nothing is cached and the stored Context must stay usable for the object's whole lifetime.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.flow.PhoneInfoStatus;

public class NetworkPhoneInfo implements PhoneInfoStatus {
    private Context context;

    public NetworkPhoneInfo(Context context) {
        this.context = context;
    }

    @Override
    public boolean isNetworkAvailable() {
        boolean isNetworkAvailable = false;
        NetworkInfo networkinfo = getActiveNetworkInfo2(context);
        if (networkinfo != null) {
            NetworkInfo.State state = networkinfo.getState();
            // A network that is still connecting counts as unavailable, because it must be both
            // available and CONNECTED.
            if (networkinfo.isAvailable() && (state == NetworkInfo.State.CONNECTED)) {
                isNetworkAvailable = true;
            }
        }
        return isNetworkAvailable;
    }

    @Override
    public String getNetworkType() {
        NetworkInfo networkinfo = getActiveNetworkInfo2(context);

        // A device with no active network gets an empty type, as in isNetworkAvailable's check.
        if (networkinfo == null) {
            return "";
        }
        return networkinfo.getTypeName();
    }

    @Override
    public String getAppVersion() {
        String apk_v = IMChannel.getIMVersion();
        // A null or blank version triggers one more lookup, and that second result is returned as
        // is, blank or not.
        if (apk_v == null || apk_v.trim().equals("")) {
            return IMChannel.getIMVersion();
        }
        return apk_v;
    }

    @Override
    public int getOSVersion() {

        return Build.VERSION.SDK_INT;
    }

    private static NetworkInfo getActiveNetworkInfo2(Context context) {
        ConnectivityManager connectivitymanager = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivitymanager.getActiveNetworkInfo();
    }
}
