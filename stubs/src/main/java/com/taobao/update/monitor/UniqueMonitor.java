// Stand-in for the update SDK's step monitor: the steps of one run, kept per field until committed to the log.
package com.taobao.update.monitor;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UniqueMonitor {
    private static final Map<String, List<String>> STEPS = new HashMap<String, List<String>>();

    public static synchronized void add(String field, boolean success, String stage, String code, String message,
            String version, String url, long usableSpace, long millis) {
        List<String> steps = STEPS.get(field);
        if (steps == null) {
            steps = new ArrayList<String>();
            STEPS.put(field, steps);
        }
        steps.add(stage + (success ? " ok " : " failed " + code + " " + message) + " version=" + version
                + " url=" + url + " space=" + usableSpace + " ms=" + millis);
    }

    public static synchronized void commit(String field) {
        List<String> steps = STEPS.remove(field);
        Log.i("update-monitor", field + " " + steps);
    }
}
