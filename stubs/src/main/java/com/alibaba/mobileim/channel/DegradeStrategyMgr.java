// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel;

/**
 * Counts consecutive login failures so the channel can fall back to a simpler connection mode.
 * a() is the singleton; a(code) records a login result (0 = success), b() resets the count.
 */
public class DegradeStrategyMgr {
    private static final DegradeStrategyMgr INSTANCE = new DegradeStrategyMgr();
    private int failures;
    private int lastCode;

    public static DegradeStrategyMgr a() {
        return INSTANCE;
    }

    public synchronized void a(int code) {
        lastCode = code;
        failures = code == 0 ? 0 : failures + 1;
    }

    public synchronized void b() {
        failures = 0;
        lastCode = 0;
    }
}
