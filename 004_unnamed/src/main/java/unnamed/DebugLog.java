/*
 * Android debug and info logging sit behind one static flag, so nothing is logged until
 * openLog(true); d() always uses the tag "DebugLog".
 */
package unnamed;

import android.util.Log;

public class DebugLog {
    public static boolean on;

    public static void openLog(boolean on) {
        DebugLog.on = on;
    }

    public static void debug(String TAG, String text) {
        if (on) {
            Log.d(TAG, text);
        }
    }

    public static void d(String text) {
        debug("DebugLog", text);
    }

    public static void info(String TAG, String text) {
        if (on) {
            Log.i(TAG, text);
        }
    }
}
