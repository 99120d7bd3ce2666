// Stand-in for the instant-messaging SDK channel layer: only the members this project calls.
package com.alibaba.mobileim.channel.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keeps the channel awake while an account is signed in (startAwake / stopAwake) and holds a
 * wake lock while a login is in progress.
 */
public class AlarmReceiver extends BroadcastReceiver {
    private static boolean awake;
    private static int loginWakeLocks;

    public static synchronized void startAwake(Context context) {
        awake = true;
    }

    public static synchronized void stopAwake(Context context) {
        awake = false;
    }

    public static synchronized void acquireLoginWakeLock() {
        loginWakeLocks++;
    }

    public static synchronized void releaseLoginWakeLock() {
        if (loginWakeLocks > 0) {
            loginWakeLocks--;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // the alarm only keeps the process running while awake is set
    }
}
