package unnamed;

import android.util.Log;

/**
 * Logging is off unless enabled is set; the one-argument form uses tag "m123".
 */
public class DebugLog2 {
    static boolean enabled = false;

    public static void i(String tag, String s) {
        if (enabled) {
            Log.i(tag, s);
        }
    }

    public static void i(String s) {
        if (enabled) {
            Log.i("m123", s);
        }
    }

}
