// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.util;

import android.util.Log;

/** Log of the web container; output only when switched on. Errors are always written. */
public class TaoLog {
    private static boolean enabled;

    public static void setLogSwitcher(boolean on) {
        enabled = on;
    }

    public static boolean getLogStatus() {
        return enabled;
    }

    public static void d(String tag, String msg) {
        if (enabled) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (enabled) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        if (enabled) {
            Log.w(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
