// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.util;

import android.os.Looper;

/** Whether the caller runs on the main thread. */
public class ThreadUtil {
    public static boolean checkMainThread() {
        return Looper.myLooper() != null && Looper.myLooper() == Looper.getMainLooper();
    }
}
