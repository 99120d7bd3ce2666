package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/** The phone's SDK level and its Wi-Fi and Bluetooth addresses (empty when the phone has none). */
public class DeviceUtils {
    public static int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public static String getMacAddress(Context context) {
        try {
            WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
            return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getBtMac(Context context) {
        try {
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter == null || adapter.getAddress() == null ? "" : adapter.getAddress();
        } catch (Exception e) {
            return "";
        }
    }
}
