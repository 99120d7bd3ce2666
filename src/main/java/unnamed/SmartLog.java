package unnamed;

import android.util.Log;

/**
 * The remote-help SDK's static log: debug lines only while debugging is on, errors always.
 */
public class SmartLog {
    private static final String TAG = "SmartSDK";
    private static volatile boolean debug;

    public static void setDebug(boolean value) {
        debug = value;
    }

    public static void logDebug(String msg) {
        logDebugWithTag(TAG, msg);
    }

    public static void logDebugWithTag(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public static void d(String tag, String msg) {
        logDebugWithTag(tag, msg);
    }

    public static void logError(String msg) {
        Log.e(TAG, msg);
    }

    public static void logErrorWithTag(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void e(String msg) {
        logError(msg);
    }
}
