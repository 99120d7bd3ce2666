package com.aliyun.alink.utils;

import android.util.Log;

/**
 * The app's log: writes to android.util.Log when the message's level is at or above the set
 * level. Levels: 1 debug, 2 info, 3 warn, 4 error. Extra arguments are appended to the message.
 */
public final class ALog {
    public static final int LEVEL_DEBUG = 1;
    public static final int LEVEL_INFO = 2;
    public static final int LEVEL_WARN = 3;
    public static final int LEVEL_ERROR = 4;

    private static volatile int level = LEVEL_DEBUG;

    private ALog() {
    }

    public static int getLevel() {
        return level;
    }

    public static void setLevel(int newLevel) {
        level = newLevel;
    }

    public static void d(String tag, String msg, Object... args) {
        if (level <= LEVEL_DEBUG) {
            Log.d(String.valueOf(tag), format(msg, args));
        }
    }

    public static void i(String tag, String msg, Object... args) {
        if (level <= LEVEL_INFO) {
            Log.i(String.valueOf(tag), format(msg, args));
        }
    }

    public static void w(String tag, String msg, Object... args) {
        if (level <= LEVEL_WARN) {
            Log.w(String.valueOf(tag), format(msg, args));
        }
    }

    public static void w(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_WARN) {
            Log.w(String.valueOf(tag), String.valueOf(msg), tr);
        }
    }

    public static void e(String tag, String msg, Object... args) {
        if (level <= LEVEL_ERROR) {
            Log.e(String.valueOf(tag), format(msg, args));
        }
    }

    public static void e(String tag, String msg, Throwable tr) {
        if (level <= LEVEL_ERROR) {
            Log.e(String.valueOf(tag), String.valueOf(msg), tr);
        }
    }

    private static String format(String msg, Object... args) {
        if (args == null || args.length == 0) {
            return String.valueOf(msg);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (Object arg : args) {
            sb.append(' ').append(arg);
        }
        return sb.toString();
    }
}
