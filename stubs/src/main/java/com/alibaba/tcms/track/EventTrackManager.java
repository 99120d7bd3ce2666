// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.track;

import android.content.Context;

/** Event tracking of the push SDK: remembers the application context it was started with. */
public class EventTrackManager {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context == null ? null : context.getApplicationContext();
    }

    private static final EventTrackManager TRACK = new EventTrackManager();

    public static EventTrackManager getEventTrack() {
        return TRACK;
    }

    /** A low-priority event (module, page, name, code, time spent): logged, there is no tracking server. */
    public void commitLowEvent(String module, String page, String name, String code, String spent,
            java.util.Properties props, boolean now) {
        commitLowEvent(module, page, name, code, spent, props, null, now);
    }

    public void commitLowEvent(String module, String page, String name, String code, String spent,
            java.util.Properties props, String detail, boolean now) {
        com.alibaba.tcms.utils.PushLog.d("EventTrack", module + "/" + name + " code:" + code + " spent:" + spent);
    }

    public static Context getContext() {
        return appContext;
    }
}
