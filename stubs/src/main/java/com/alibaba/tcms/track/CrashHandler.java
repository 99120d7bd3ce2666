// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.track;

/** Crash reporting switch of the push SDK. */
public class CrashHandler {
    private static final CrashHandler INSTANCE = new CrashHandler();
    private volatile boolean enable = true;

    public static CrashHandler getInstance() {
        return INSTANCE;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
