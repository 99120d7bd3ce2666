// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.track;

import android.content.Context;

/** Event tracking of the push SDK: remembers the application context it was started with. */
public class EventTrackManager {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    public static Context getContext() {
        return appContext;
    }
}
