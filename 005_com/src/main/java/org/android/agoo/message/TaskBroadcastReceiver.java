/*
 * Rebuilds each received broadcast as a new intent and hands it, with this receiver, to a
 * MessageTask run through ThreadHelper. Any exception is logged and the broadcast is dropped.
 */
package org.android.agoo.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import unnamed.AbsMessage;
import unnamed.Logger;
import unnamed.MessageTask;
import unnamed.ThreadHelper;

public class TaskBroadcastReceiver extends BroadcastReceiver {
    public final AbsMessage absMessage;
    
    public TaskBroadcastReceiver(final AbsMessage absMessage) {
        super();
        this.absMessage = absMessage;
    }
    
    @Override
    public final void onReceive(final Context context, final Intent intent) {
        try {
            // Copy the broadcast into a fresh intent and hand it off to a background task
            final Intent taskIntent = new Intent();
            if (this.isOrderedBroadcast()) {
                final Bundle resultExtras = this.getResultExtras(true);
                if (resultExtras != null) {
                    taskIntent.putExtras(resultExtras);
                    // Clearing the result extras after copying means receivers later in an ordered
                    // broadcast no longer get them.
                    this.setResultExtras(null);
                }
            }
            // These extras are added after the result extras, so on a shared key the broadcast
            // intent's value replaces the ordered result's value.
            if (intent.getExtras() != null) {
                taskIntent.putExtras(intent.getExtras());
            }
            final String packageName = intent.getPackage();
            if (!TextUtils.isEmpty(packageName)) {
                taskIntent.setPackage(packageName);
            }
            if (!TextUtils.isEmpty(intent.getAction())) {
                taskIntent.setAction(intent.getAction());
            }
            ThreadHelper.startRunnable(new MessageTask(this, taskIntent));
        }
        catch (Throwable error) {
            // Any failure here, such as a null intent, is only logged; no task is started for that
            // broadcast.
            Logger.d("AbsMessage", "taskBroadcastReceiver onReceive error=" + error);
        }
    }
}
