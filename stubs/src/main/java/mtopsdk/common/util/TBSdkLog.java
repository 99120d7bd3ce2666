// Stand-in for the mtop SDK: only the members this project calls.
package mtopsdk.common.util;

import android.util.Log;

/** Log switch and logging of the request layer. */
public class TBSdkLog {
    private static volatile boolean printLog = true;

    /** Levels a caller asks about before building a message. */
    public enum LogEnable { VerboseEnable, DebugEnable, InfoEnable, WarnEnable, ErrorEnable, NoneEnable }

    public static void setPrintLog(boolean print) {
        printLog = print;
    }

    public static boolean isPrintLog() {
        return printLog;
    }

    public static boolean isLogEnable(LogEnable level) {
        return printLog && level != LogEnable.NoneEnable;
    }

    public static void d(String tag, String msg) {
        if (printLog) {
            Log.d(tag, msg);
        }
    }

    public static void i(String tag, String msg) {
        if (printLog) {
            Log.i(tag, msg);
        }
    }

    public static void w(String tag, String msg) {
        w(tag, msg, (Throwable) null);
    }

    public static void w(String tag, String msg, Throwable t) {
        if (printLog) {
            Log.w(tag, msg, t);
        }
    }

    public static void e(String tag, String msg) {
        e(tag, msg, (Throwable) null);
    }

    public static void e(String tag, String msg, Throwable t) {
        if (printLog) {
            Log.e(tag, msg, t);
        }
    }

    /** The forms that name the call (its sequence number) a line is about. */
    public static void d(String tag, String seqNo, String msg) {
        d(tag, "[seq:" + seqNo + "]" + msg);
    }

    public static void i(String tag, String seqNo, String msg) {
        i(tag, "[seq:" + seqNo + "]" + msg);
    }

    public static void e(String tag, String seqNo, String msg) {
        e(tag, "[seq:" + seqNo + "]" + msg);
    }
}
