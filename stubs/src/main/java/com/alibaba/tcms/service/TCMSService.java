// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.IBinder;
import android.os.ResultReceiver;

import com.alibaba.tcms.action.Action;

/**
 * The push service. A command comes as the start intent's "command" extra,
 * "xpushnative://xpush/NAME?param", with an optional "receiver" for the answer; the service runs the
 * push SDK's action of that name (class unnamed.NameAction, as the app's copies of the SDK name them):
 * it parses the parameter and processes it. An unknown command is dropped.
 */
public class TCMSService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String command = intent == null ? null : intent.getStringExtra("command");
        if (command != null) {
            dispatch(command, (ResultReceiver) intent.getParcelableExtra("receiver"));
        }
        return START_STICKY;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private void dispatch(String command, ResultReceiver receiver) {
        int query = command.indexOf('?');
        Uri uri = Uri.parse(query < 0 ? command : command.substring(0, query));
        String name = uri.getLastPathSegment();
        if (name == null || name.isEmpty()) {
            return;
        }
        Action action;
        try {
            Class<?> cls = Class.forName("unnamed." + Character.toUpperCase(name.charAt(0)) + name.substring(1) + "Action");
            try {
                action = (Action) cls.getConstructor(Context.class).newInstance(this);
            } catch (NoSuchMethodException e) {
                action = (Action) cls.newInstance();
            }
        } catch (ReflectiveOperationException | ClassCastException e) {
            return;
        }
        action.setContext(this);
        action.process(action.parser(query < 0 ? "" : command.substring(query + 1)), receiver);
    }
}
