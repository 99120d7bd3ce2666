// Stand-in for the push channel SDK: only the members this project calls.
package com.taobao.accs.utl;

import android.util.Log;

/** Log of the push channel: message plus optional key/value pairs. */
public class ALog {
    private static boolean useTlog = true;

    public static void setUseTlog(boolean use) {
        useTlog = use;
    }

    public static boolean isUseTlog() {
        return useTlog;
    }

    public static void d(String tag, String msg, Object... kvs) {
        Log.d(tag, join(msg, kvs));
    }

    public static void i(String tag, String msg, Object... kvs) {
        Log.i(tag, join(msg, kvs));
    }

    public static void w(String tag, String msg, Object... kvs) {
        Log.w(tag, join(msg, kvs));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, msg, t);
    }

    public static void e(String tag, String msg, Object... kvs) {
        Log.e(tag, join(msg, kvs));
    }

    private static String join(String msg, Object... kvs) {
        if (kvs == null || kvs.length == 0) {
            return String.valueOf(msg);
        }
        StringBuilder sb = new StringBuilder(String.valueOf(msg));
        for (int i = 0; i < kvs.length; i += 2) {
            sb.append(' ').append(kvs[i]);
            if (i + 1 < kvs.length) {
                sb.append('=').append(kvs[i + 1]);
            }
        }
        return sb.toString();
    }
}
