/*
 * Sends every level to one verbose Android log call under a fixed tag. The static flag switches
 * all logging on or off for the whole process.
 */
package com.bravevan.library.smartlinkver2;

import android.util.Log;

public class EzlinkLog {
    static final String TAG = "SSDPSearch";
    static boolean enabled = true;

    public static void setLogEnable(boolean trueOrFalse) {
        enabled = trueOrFalse;
    }

    public static void fine(String message) {
        if (!enabled)
            return;
        Log.v(TAG, message);
    }

    public static void finer(String message) {
        fine(message);
    }

    public static void info(String message) {
        fine(message);
    }

    public static void warning(String message) {
        fine(message);
    }
}
