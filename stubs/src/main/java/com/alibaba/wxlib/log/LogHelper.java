// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.log;

import android.util.Log;

/** Log of the IM library, written to android.util.Log; the boolean asks to also keep it in the dump. */
public class LogHelper {
    private static volatile boolean debugMode;

    public static void setDebugMode(boolean debug) {
        debugMode = debug;
    }

    public static boolean isDebugMode() {
        return debugMode;
    }

    public static void d(String tag, String msg) {
        if (BaseLog.enabled(Log.DEBUG)) Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, boolean record) {
        d(tag, msg);
        if (record) DumpCenter.record(tag, msg);
    }

    public static void i(String tag, String msg) {
        if (BaseLog.enabled(Log.INFO)) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (BaseLog.enabled(Log.WARN)) Log.w(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg) {
        if (BaseLog.enabled(Log.ERROR)) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, boolean record) {
        e(tag, msg);
        if (record) DumpCenter.record(tag, msg);
    }
}
