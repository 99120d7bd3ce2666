// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import android.util.Log;

/** Log switch of the request layer. */
public class TBSdkLog {
    private static volatile boolean printLog = true;

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static void e(String tag, String msg, Throwable t) {
        if (printLog) {
            Log.e(tag, msg, t);
        }
    }
}
