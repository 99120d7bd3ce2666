// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini;

import android.util.Log;

import java.util.Map;
import java.util.WeakHashMap;

/** Sends hits and page views; each is written to the log with the current user. */
public class UTTracker {
    private static final String TAG = "UTTracker";
    private final UTAnalytics analytics;
    private final Map<Object, Long> pagesShown = new WeakHashMap<>();

    UTTracker(UTAnalytics analytics) {
        this.analytics = analytics;
    }

    public void send(Map<String, String> hit) {
        Log.i(TAG, "send user=" + analytics.getUserId() + " " + hit);
    }

    public synchronized void pageAppear(Object page, String pageName) {
        pagesShown.put(page, System.currentTimeMillis());
        Log.i(TAG, "pageAppear " + pageName + " user=" + analytics.getUserId());
    }

    public synchronized void pageDisAppear(Object page) {
        Long since = pagesShown.remove(page);
        Log.i(TAG, "pageDisAppear " + (page == null ? null : page.getClass().getSimpleName())
                + (since == null ? "" : " after " + (System.currentTimeMillis() - since) + " ms"));
    }
}
