/*
 * Gates Android logging behind a static threshold. Each public method tags its message with a
 * level from 1 (debug) to 4 (error), and printLog forwards it to the matching android.util.Log
 * call only when that level reaches logLevel.
 */
package unnamed;

import android.util.Log;

public class Logger2 {

    final private static int DEBUG = 1;
    final private static int INFO = 2;
    final private static int WARN = 3;
    final private static int ERROR = 4;

    // Above every level, so nothing is printed
    private static int logLevel = 6;

    /**
     * Levels below logLevel return at once. With logLevel 3, d and i print nothing while w and e
     * print, and a level outside 1 to 4 falls to the default branch and prints nothing.
     */
    private static void printLog(int level, String tag, String message) {
        if (logLevel > level) {
            return;
        }
        switch (level) {
            case DEBUG:
                Log.d(tag, message);
                break;
            case INFO:
                Log.i(tag, message);
                break;
            case WARN:
                Log.w(tag, message);
                break;
            case ERROR:
                Log.e(tag, message);
                break;
            default:
                break;
        }
    }

    public static void d(String tag, String message) {
        printLog(DEBUG, tag, message);
    }

    public static void i(String tag, String message) {
        printLog(INFO, tag, message);
    }

    public static void w(String tag, String message) {
        printLog(WARN, tag, message);
    }

    public static void e(String tag, String message) {
        printLog(ERROR, tag, message);
    }
}
