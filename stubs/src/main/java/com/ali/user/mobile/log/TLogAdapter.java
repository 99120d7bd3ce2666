// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.log;

import android.util.Log;

/** The sign-in pages' log. */
public class TLogAdapter {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }
}
