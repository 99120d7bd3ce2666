// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import android.util.Log;

/** A throwable's stack trace under a caller's message, for a log line. */
public class StackTraceUtil {
    public static String getCustomStackTrace(Throwable t, String msg) {
        return msg + "\n" + Log.getStackTraceString(t);
    }
}
