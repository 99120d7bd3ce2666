// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The push service; here it only stays started, the channel work happens in the app's process. */
public class TCMSService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }
}
