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

    public void pageAppear(Object page) {
        pageAppear(page, page == null ? null : page.getClass().getSimpleName());
    }

    /** Opens a page even for a container that would be skipped. */
    public void pageAppearDonotSkip(Object page) {
        pageAppear(page);
    }

    public void pageAppearDonotSkip(Object page, String pageName) {
        pageAppear(page, pageName);
    }

    /** A skipped page (a fragment container) records no page view of its own. */
    public synchronized void skipPage(Object page) {
        pagesShown.remove(page);
        Log.i(TAG, "skipPage " + (page == null ? null : page.getClass().getSimpleName()));
    }

    public synchronized void updatePageName(Object page, String pageName) {
        Log.i(TAG, "updatePageName " + pageName + (pagesShown.containsKey(page) ? "" : " (not shown)"));
    }

    public void updatePageProperties(Object page, Map<String, String> properties) {
        Log.i(TAG, "updatePageProperties " + (page == null ? null : page.getClass().getSimpleName()) + " " + properties);
    }

    public synchronized void pageDisAppear(Object page) {
        Long since = pagesShown.remove(page);
        Log.i(TAG, "pageDisAppear " + (page == null ? null : page.getClass().getSimpleName())
                + (since == null ? "" : " after " + (System.currentTimeMillis() - since) + " ms"));
    }

    public void updatePageStatus(Object page, UTPageStatus status) {
        Log.i(TAG, "updatePageStatus " + (page == null ? null : page.getClass().getSimpleName()) + " " + status);
    }
}
