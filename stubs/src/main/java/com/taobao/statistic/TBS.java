// Stand-in for the event-tracking SDK: only the members this project calls; events are logged.
package com.taobao.statistic;

import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

/** Tracking calls: each event is written to the log under this class name. */
public class TBS {
    private static final String TAG = "TBS";

    public static class Adv {
        public static void ctrlClicked(CT type, String name, String... kvs) {
            Log.i(TAG, "ctrlClicked " + type + " " + name + (kvs.length == 0 ? "" : " " + Arrays.toString(kvs)));
        }
    }

    public static class Ext {
        public static void commitEvent(int eventId, Object... args) {
            Log.i(TAG, "commitEvent " + eventId + " " + Arrays.toString(args));
        }

        public static void commitEvent(String eventName, Properties properties) {
            Log.i(TAG, "commitEvent " + eventName + " " + properties);
        }

        public static void commitEventBegin(String eventName, Properties properties) {
            Log.i(TAG, "commitEventBegin " + eventName + " " + properties);
        }

        public static void commitEventEnd(String eventName, Properties properties) {
            Log.i(TAG, "commitEventEnd " + eventName + " " + properties);
        }
    }
}
