// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.track;

import android.app.Application;

/** Usage tracking switch of the IM library. */
public class Tracker {
    private static volatile Application application;

    public static void enable(Application app) {
        application = app;
    }

    public static boolean isEnabled() {
        return application != null;
    }
}
