// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.utility;

import android.app.Application;
import android.util.Log;

/** Catches uncaught exceptions, tells the crash callback, then passes them on. */
public class CrashHandler implements Thread.UncaughtExceptionHandler {
    /** Told about a crash before it is passed on. */
    public interface WXCrashCallBack {
        void onCrash(Thread t, Throwable e);
    }

    private static final CrashHandler INSTANCE = new CrashHandler();
    private Thread.UncaughtExceptionHandler previous;
    private volatile WXCrashCallBack crashCallBack;
    private volatile Throwable lastCrash;
    private volatile boolean enable = true;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Application application) {
        if (previous == null && Thread.getDefaultUncaughtExceptionHandler() != this) {
            previous = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    public void setCrashCallBack(WXCrashCallBack callBack) {
        this.crashCallBack = callBack;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        lastCrash = e;
        WXCrashCallBack cb = crashCallBack;
        if (enable && cb != null) {
            try {
                cb.onCrash(t, e);
            } catch (Throwable ignored) {
            }
        }
        if (previous != null) previous.uncaughtException(t, e);
    }

    /** Writes the last crash to the log; there is no crash server here. */
    public void uploadLog(boolean force) {
        Throwable e = lastCrash;
        if (e != null || force) Log.e("CrashHandler", "last crash", e);
    }
}
