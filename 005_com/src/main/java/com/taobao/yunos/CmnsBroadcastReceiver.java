/*
 * Forwards a broadcast through IntentUtil.sendOtherMessage with the "cmns" source, but only when
 * the target component's package is empty or equals this app's own, and the id, agooType and body
 * extras are all non-empty. The new intent keeps the original action, extras and package and adds
 * agooType under the "type" key.
 */
package com.taobao.yunos;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import org.android.agoo.intent.IntentUtil;

public class CmnsBroadcastReceiver extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (context == null || intent == null) {
            return ;
        }
        // Any throwable, including one from an intent without a component, is logged and not
        // rethrown.
        try {
            String id = intent.getStringExtra("id");
            String agooType = intent.getStringExtra("agooType");
            String body = intent.getStringExtra("body");
            ComponentName componentName = intent.getComponent();
            String sp = componentName.getPackageName();

            if ((TextUtils.isEmpty(sp) || sp.equals(context.getPackageName())) && !TextUtils.isEmpty(agooType) && !TextUtils.isEmpty(id) && !TextUtils.isEmpty(body)) {
                Intent intentMessage = new Intent();
                intentMessage.setAction(intent.getAction());
                intentMessage.putExtras(intent.getExtras());
                intentMessage.setPackage(intent.getPackage());
                Bundle extras = intentMessage.getExtras();
                extras.putString("type", agooType);
                // Intent.getExtras returns a copy, so the bundle with the added "type" entry must
                // be put back into the intent.
                intentMessage.putExtras(extras);
                IntentUtil.sendOtherMessage(context, intentMessage, "cmns");
            }
        } catch (Throwable e) {
            Log.d("CmnsBroadcastReceiver", "cmns onReceive error=" + e);
        }
    }

}
