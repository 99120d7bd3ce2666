// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.utils;

import android.os.Handler;
import android.os.Looper;

/** Runs a task on the main thread. */
public class MainThreadExecutor {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static void execute(Runnable task) {
        HANDLER.post(task);
    }
}
