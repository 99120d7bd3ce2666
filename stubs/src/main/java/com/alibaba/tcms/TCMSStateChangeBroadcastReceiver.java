// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

/** Receives state changes of the push service and remembers the last one. */
public class TCMSStateChangeBroadcastReceiver extends BroadcastReceiver {
    private volatile String lastAction;

    @Override
    public void onReceive(Context context, Intent intent) {
        lastAction = intent == null ? null : intent.getAction();
        Log.d("TCMSStateChange", "state change: " + lastAction);
    }

    public String getLastAction() {
        return lastAction;
    }
}
