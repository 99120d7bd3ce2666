// Stand-in for the anet network library: only the members this project calls.
package anet.channel.util;

import android.util.Log;

/** Log switches and logging of the network library. */
public class ALog {
    private static volatile boolean useTlog = true;

    public enum Level { V, D, I, W, E }

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static boolean isUseTlog() {
        return useTlog;
    }

    public static boolean isPrintLog(Level level) {
        return Log.isLoggable("anet", level.ordinal() + Log.VERBOSE);
    }

    public static void d(String msg, String seq) {
        Log.d("anet", seq == null ? msg : seq + " " + msg);
    }

    public static void d(String tag, String msg, String seq, Object... kvs) {
        Log.d(tag, seq == null ? msg : seq + " " + msg);
    }

    public static void e(String msg, String seq) {
        Log.e("anet", seq == null ? msg : seq + " " + msg);
    }
}
