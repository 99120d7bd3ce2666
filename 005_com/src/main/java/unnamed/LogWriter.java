/*
 * Routes debug and error messages to a delegate when one is set, and otherwise to Android's Log.
 * Fallback output is kept only at or above a static level threshold.
 */
package unnamed;

import android.util.Log;

import com.aliyun.alink.sdk.alirn.LogDelegate;

public class LogWriter {

    private static LogDelegate delegate;
    /**
     * Numbered 1 for debug to 4 for error; it filters only the fallback path, never the delegate.
     */
    public static byte level = 1;

    public static void debug(String ns, String message) {
        if (delegate != null) {
            delegate.debug(ns, message);
        } else {
            printLog((byte) 1, ns, message);
        }
    }

    public static void error(String ns, String message) {
        if (delegate != null) {
            delegate.error(ns, message);
        } else {
            printLog((byte) 4, ns, message);
        }
    }

    private static void printLog(byte level, String ns, String message) {
        // With level set to 4, a debug call (1) prints nothing while an error call (4) prints.
        // Levels outside 1 to 4 match no case and print nothing.
        if (LogWriter.level <= level) {
            switch (level) {
                case 1: {
                    Log.d(ns, message);
                    break;
                }
                case 2: {
                    Log.i(ns, message);
                    break;
                }
                case 3: {
                    Log.w(ns, message);
                    break;
                }
                case 4: {
                    Log.e(ns, message);
                    break;
                }
            }
        }
    }
}
