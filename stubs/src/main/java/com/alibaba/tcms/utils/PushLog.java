// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.utils;

import android.util.Log;

/** Log of the push SDK, written to android.util.Log at or above the set level. */
public class PushLog {
    private static volatile int level = Log.DEBUG;

    public static void initLogLevel(int logLevel) {
        level = logLevel;
    }

    /** Logcat capture: this process's log already goes to android.util.Log, so there is nothing more to start. */
    public static void runLogcat(android.content.Context context) {
        d("PushLog", "logcat at level " + level);
    }

    public static void d(String tag, String msg) {
        if (level <= Log.DEBUG) Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        if (level <= Log.INFO) Log.i(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        if (level <= Log.WARN) Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, Throwable t) {
        if (level <= Log.WARN) Log.w(tag, String.valueOf(t), t);
    }

    public static void e(String tag, String msg) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        if (level <= Log.ERROR) Log.e(tag, String.valueOf(t), t);
    }
}
