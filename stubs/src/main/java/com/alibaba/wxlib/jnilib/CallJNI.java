// Stand-in for the IM base library's native bridge: only the members this project calls.
package com.alibaba.wxlib.jnilib;

/** Native switches; here the debug level is kept in the process. */
public class CallJNI {
    private static volatile int debug;

    public static void setDebug(int value) {
        debug = value;
    }

    public static int getDebug() {
        return debug;
    }
}
