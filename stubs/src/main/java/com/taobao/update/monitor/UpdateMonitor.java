// Stand-in for the update SDK's monitor: the timeline of an update and its result, written to the log.
package com.taobao.update.monitor;

import android.util.Log;

import com.alibaba.fastjson.JSON;

public class UpdateMonitor {
    /** When each step of an update ended (ms), and the version it brought. */
    public static class UpdateTimeLine {
        public long revuptime;
        public long findowntime;
        public long fininstalltime;
        public long killapptime;
        public long reboottime;
        public String lastversion;
    }

    public static void statDDEff(UpdateTimeLine timeLine) {
        Log.i("update-monitor", "timeline " + JSON.toJSONString(timeLine));
    }

    public static void log(String type, Object result) {
        Log.i("update-monitor", type + " " + result);
    }
}
