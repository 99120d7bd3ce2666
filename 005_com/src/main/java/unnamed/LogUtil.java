/*
 * Static wrapper over android.util.Log that drops messages below a global threshold; levels 1 to 4
 * map to debug, info, warning and error.
 */
package unnamed;

import android.util.Log;

public class LogUtil {
    /**
     * A message prints only when its level is at least this value; at 6 every level used here (1
     * to 4) is suppressed, while 1 would let all of them through.
     */
    private static int logLevel = 6;

    private static void log(int level, String TAG, String msg) {
        if (logLevel > level) {
            return;
        }
        // A level outside 1 to 4 that passes the threshold is dropped by the default branch.
        switch (level) {
            case 1:
                Log.d(TAG, msg);
                return;
            case 2:
                Log.i(TAG, msg);
                return;
            case 3:
                Log.w(TAG, msg);
                return;
            case 4:
                Log.e(TAG, msg);
                return;
            default:
                return;
        }
    }

    public static void d(String TAG, String msg) {
        log(1, TAG, msg);
    }

    /** A debug message made from a format and its arguments. */
    public static void d(String TAG, String format, Object... args) {
        // String.format runs before the threshold check, so formatting happens even when the
        // message is dropped, and a bad format throws here.
        log(1, TAG, String.format(format, args));
    }

    /** A debug message under this class's name. */
    public static void d(String msg) {
        log(1, "LogUtil", msg);
    }

    public static void i(String TAG, String msg) {
        log(2, TAG, msg);
    }

    public static void w(String TAG, String msg) {
        log(3, TAG, msg);
    }

    public static void e(String TAG, String msg) {
        log(4, TAG, msg);
    }

    /** An error message under this class's name. */
    public static void e(String msg) {
        log(4, "LogUtil", msg);
    }
}
