// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Tells a page when the user presses Home (short) or holds it / opens the recent apps (long). */
public class HomeWatcher {
    /** Hears the Home key. */
    public interface OnHomePressedListener {
        void onHomePressed();

        void onHomeLongPressed();
    }

    private final Context context;
    private OnHomePressedListener listener;
    private BroadcastReceiver receiver;

    public HomeWatcher(Context context) {
        this.context = context;
    }

    public void setOnHomePressedListener(OnHomePressedListener listener) {
        this.listener = listener;
    }

    public void startWatch() {
        if (receiver != null) {
            return;
        }
        receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                String reason = intent.getStringExtra("reason");
                if (listener == null || reason == null) {
                    return;
                }
                if ("homekey".equals(reason)) {
                    listener.onHomePressed();
                } else if ("recentapps".equals(reason)) {
                    listener.onHomeLongPressed();
                }
            }
        };
        context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
    }

    public void stopWatch() {
        if (receiver != null) {
            context.unregisterReceiver(receiver);
            receiver = null;
        }
    }
}
