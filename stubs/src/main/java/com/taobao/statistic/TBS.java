// Stand-in for the event-tracking SDK: only the members this project calls; events are logged.
package com.taobao.statistic;

import android.util.Log;

import java.util.Arrays;
import java.util.Properties;

/** Tracking calls: each event is written to the log under this class name. */
public class TBS {
    private static final String TAG = "TBS";

    public static void updateUserAccount(String user) {
        Log.i(TAG, "updateUserAccount " + user);
    }

    public static void updateUserAccount(String nick, String userId) {
        Log.i(TAG, "updateUserAccount " + nick + " " + userId);
    }

    public static void uninit() {
        Log.i(TAG, "uninit");
    }

    /** Events of one page: its life and the controls used on it. */
    public static class Page {
        public static void create(String page) {
            Log.i(TAG, "page create " + page);
        }

        public static void enter(String page) {
            Log.i(TAG, "page enter " + page);
        }

        public static void leave(String page) {
            Log.i(TAG, "page leave " + page);
        }

        public static void destroy(String page) {
            Log.i(TAG, "page destroy " + page);
        }

        public static void goBack() {
            Log.i(TAG, "page goBack");
        }

        public static void ctrlClicked(CT type, String name) {
            Log.i(TAG, "page ctrlClicked " + type + " " + name);
        }

        public static void buttonClicked(String name) {
            Log.i(TAG, "page buttonClicked " + name);
        }

        public static void itemSelected(CT type, String name, int index) {
            Log.i(TAG, "page itemSelected " + type + " " + name + " " + index);
        }
    }

    public static class Adv {
        public static void ctrlClicked(CT type, String name, String... kvs) {
            Log.i(TAG, "ctrlClicked " + type + " " + name + (kvs.length == 0 ? "" : " " + Arrays.toString(kvs)));
        }

        public static void ctrlClicked(String page, CT type, String name, String... kvs) {
            Log.i(TAG, "ctrlClicked " + page + " " + type + " " + name);
        }

        public static void ctrlClickedOnPage(String page, CT type, String name) {
            ctrlClicked(page, type, name);
        }
    }

    public static class Ext {
        public static void commitEvent(int eventId, Object... args) {
            Log.i(TAG, "commitEvent " + eventId + " " + Arrays.toString(args));
        }

        public static void commitEvent(String page, int eventId, Object... args) {
            Log.i(TAG, "commitEvent " + page + " " + eventId + " " + Arrays.toString(args));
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
