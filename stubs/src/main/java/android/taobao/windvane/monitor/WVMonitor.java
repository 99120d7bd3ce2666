// Stand-in for the hybrid web container SDK: only the members this project calls.
package android.taobao.windvane.monitor;

import android.taobao.windvane.util.TaoLog;

/** Performance monitor of the web container; here it only logs that it started. */
public class WVMonitor {
    private static boolean inited;

    public static void init() {
        inited = true;
        TaoLog.i("WVMonitor", "init");
    }

    public static boolean isInited() {
        return inited;
    }
}
