// Stand-in for the speech SDK's log printer: only the members this project calls; it writes to the platform log.
package com.taobao.speech.asr.internal.utils;

import android.util.Log;

public class JoyPrint {
    private static volatile boolean open;

    public static void openPrint() {
        open = true;
    }

    public static void closePrint() {
        open = false;
    }

    public static void d(String tag, String msg) {
        if (open) {
            Log.d(tag, msg);
        }
    }

    public static void e(String tag, String msg) {
        if (open) {
            Log.e(tag, msg);
        }
    }
}
