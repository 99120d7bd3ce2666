// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.log;

import android.util.Log;

/** The sign-in SDK's log: hands each line to android.util.Log. */
public class AliUserLog {
    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void v(String tag, String msg) {
        Log.v(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void w(String tag, Throwable t) {
        Log.w(tag, t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, Throwable t) {
        Log.e(tag, String.valueOf(t), t);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
