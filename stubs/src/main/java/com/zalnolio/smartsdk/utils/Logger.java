// Stand-in for the remote-assistance SDK's logger: only the members this project calls; it writes to the platform log.
package com.zalnolio.smartsdk.utils;

import android.util.Log;

public class Logger {
    private static final String TAG = "CCHelper";
    private static final Logger INSTANCE = new Logger();
    private volatile boolean debug;

    public static Logger getInstance() {
        return INSTANCE;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public void d(String msg) {
        d(TAG, msg);
    }

    public void d(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }

    public void i(String msg) {
        Log.i(TAG, msg);
    }

    public void e(String msg) {
        Log.e(TAG, msg);
    }

    /** An error that is logged whether or not debugging is on. */
    public void ee(String msg) {
        Log.e(TAG, msg);
    }
}
