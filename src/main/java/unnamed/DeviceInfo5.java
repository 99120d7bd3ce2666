package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.graphics.Point;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * Static device facts the remote-help SDK reports: build, screen, telephony and network.
 */
public class DeviceInfo5 {

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getBuildDisplay() {
        return Build.DISPLAY;
    }

    /** The real screen size in pixels (width, height). */
    public static Point getScreenSize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point p = new Point();
        wm.getDefaultDisplay().getRealSize(p);
        return p;
    }

    /** The screen diagonal in inches, to one decimal. */
    public static double getScreenSizeInches(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        Point p = getScreenSize(context);
        double x = p.x / dm.xdpi;
        double y = p.y / dm.ydpi;
        return Math.round(Math.sqrt(x * x + y * y) * 10) / 10.0;
    }

    /** The Bluetooth adapter's address, or "" without one. */
    public static String getAppUuid(Context context) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        String mac = adapter == null ? null : adapter.getAddress();
        return mac == null ? "" : mac;
    }

    public static String getDeviceId(Context context) {
        return new DeviceInfoProvider().getDeviceId(context);
    }

    public static int getPhoneType(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? TelephonyManager.PHONE_TYPE_NONE : tm.getPhoneType();
    }

    /** "WiFi", "mobile" or "none". */
    public static String getNetworkType(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "none";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WiFi" : "mobile";
    }

    public static String getSimOperatorName(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? "" : String.valueOf(tm.getSimOperatorName());
    }

    /** The phone number, or "" where it can't be read. */
    public static String getLine1Number(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            String n = tm == null ? null : tm.getLine1Number();
            return n == null ? "" : n;
        } catch (SecurityException e) {
            return "";
        }
    }
}
