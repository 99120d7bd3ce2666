// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.os.Handler;
import android.os.Looper;

/** Main-thread checks and posting. */
public class UiThreadUtil {
    private static Handler mainHandler;

    public static boolean isOnUiThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    public static void assertOnUiThread() {
        if (!isOnUiThread()) {
            throw new AssertionError("Expected to run on UI thread!");
        }
    }

    public static void assertNotOnUiThread() {
        if (isOnUiThread()) {
            throw new AssertionError("Expected not to run on UI thread!");
        }
    }

    public static void runOnUiThread(Runnable runnable) {
        synchronized (UiThreadUtil.class) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
        }
        mainHandler.post(runnable);
    }
}
