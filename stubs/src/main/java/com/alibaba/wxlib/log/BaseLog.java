// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.log;

/** Shared log level of the IM library (android.util.Log levels; 255 turns logging off). */
public class BaseLog {
    private static volatile int logLevel = android.util.Log.DEBUG;

    public static void initLogLevel(int level) {
        logLevel = level;
    }

    public static int getLogLevel() {
        return logLevel;
    }

    static boolean enabled(int level) {
        return level >= logLevel;
    }
}
