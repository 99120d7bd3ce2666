/*
 * Sends debug and info messages to android.util.Log only while one static flag is on; the flag
 * stays off until openLog(true) is called.
 */
package unnamed;

import android.util.Log;

public class Logger2 {
    public static boolean enabled;

    public static void openLog(boolean enabled) {
        Logger2.enabled = enabled;
    }

    public static void debug(String tag, String message) {
        if (enabled) {
            Log.d(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (enabled) {
            Log.i(tag, message);
        }
    }

}
