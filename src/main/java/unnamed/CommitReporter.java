package unnamed;

import android.util.Log;

/**
 * Reports the outcome of a module's step (success, or failure with a code and message) to the
 * log; instance, reporter and counter are the names its callers use for the one reporter.
 */
public class CommitReporter {
    public static final CommitReporter instance = new CommitReporter();
    public static final CommitReporter reporter = instance;
    public static final CommitReporter counter = instance;

    public void commitSuccess(String module, String point) {
        Log.i("CommitReporter", module + "." + point + " success");
    }

    public void commitSuccess(String module, String point, String arg) {
        Log.i("CommitReporter", module + "." + point + " success " + arg);
    }

    public void commitFail(String module, String point, String code, String msg) {
        Log.i("CommitReporter", module + "." + point + " fail " + code + " " + msg);
    }

    public void commit(String module, String point, String arg, double value) {
        Log.i("CommitReporter", module + "." + point + " " + arg + "=" + value);
    }
}
