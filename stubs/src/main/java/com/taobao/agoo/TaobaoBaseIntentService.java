// Stand-in for the push SDK's base of the app's push message service: only the members this project calls.
package com.taobao.agoo;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

/**
 * The push channel starts the app's service with each intent it hands over; the service takes them
 * one at a time on its own thread. An intent whose "command" is "registration", "unregistered" or
 * "error" tells of the device's registration (its "device_token") or of a failure ("error_id");
 * every other intent is a message, its text in "body".
 */
public abstract class TaobaoBaseIntentService extends IntentService {

    public TaobaoBaseIntentService() {
        super("TaobaoBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String command = null == intent ? null : intent.getStringExtra("command");
        if ("registration".equals(command)) {
            onRegistered(this, intent.getStringExtra("device_token"));
        } else if ("unregistered".equals(command)) {
            onUnregistered(this, intent.getStringExtra("device_token"));
        } else if ("error".equals(command)) {
            onError(this, intent.getStringExtra("error_id"));
        } else {
            onMessage(this, intent);
        }
    }

    protected abstract void onError(Context context, String errorId);

    protected abstract void onRegistered(Context context, String msg);

    protected abstract void onUnregistered(Context context, String msg);

    protected abstract void onMessage(Context context, Intent intent);
}
