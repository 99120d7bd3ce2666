package com.ali.user.mobile.login;

import android.app.ProgressDialog;

import com.aliyun.alink.start.AppDriver;

/** Steps on the sign-in pages that wait for the page's background call (real time, a few seconds at most). */
public final class Pages {
    private Pages() {
    }

    /** Taps the view, then lets app time pass while the page's progress dialog shows. */
    public static AppDriver tapAndWait(AppDriver driver, String name) {
        driver.tap(name);
        long end = System.currentTimeMillis() + 15000;
        while (driver.dialog() instanceof ProgressDialog && System.currentTimeMillis() < end) {
            driver.settle(250);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return driver.settle();
    }
}
