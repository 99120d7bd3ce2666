/*
 * Static wrappers over android.util.Log that send debug, info, warning and error messages under
 * one fixed tag, so all output from this SDK can be filtered together.
 */
package unnamed;

import android.util.Log;

public class SdkLog {

    static final String TAG ="MotuCrashSDK";
    public static void d(String message) {
        Log.d(TAG, message);
    }

    public static void w(String message, Throwable exception) {
        Log.w(TAG, message, exception);
    }

    public static void i(String message) {
        Log.i(TAG, message);
    }

    public static void e(String message) {
        Log.e(TAG, message);
    }

    public static void e(String message, Throwable exception) {
        Log.e(TAG, message, exception);
    }

}
