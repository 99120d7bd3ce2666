/*
 * A bound service that starts BluetoothSpeechManager's speech work on create, tears it down on
 * destroy, and takes client commands as Messenger messages. A client binds and receives the
 * Messenger's binder. It then sends either what 101 with a "data" string and a "token" string, or
 * what 102, which starts operaSpeech only when arg1 is 101.
 */
package com.aliyun.alink.page.soundbox.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.Messenger;

import unnamed.BluetoothSpeechManager;

public class SpeechService extends Service {


    /**
     * The Handler is built without a Looper, so it uses that of the thread creating the service,
     * the main thread, and messages run there. Other what codes and other arg1 values are ignored.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 101:
                    Bundle b = msg.getData();
                    String data = b.getString("data");
                    String userToken = b.getString("token");
                    BluetoothSpeechManager.getInstance().setUserToken(userToken);
                    BluetoothSpeechManager.getInstance().addBluetoothDevices(data);
                    break;
                case 102:
                    int state = msg.arg1;
                    if (101 == state) {
                        BluetoothSpeechManager.getInstance().operaSpeech();
                    }
                    break;

            }
        }
    };
    private final Messenger
            messenger = new Messenger(handler);


    @Override
    public void onDestroy() {
        BluetoothSpeechManager.getInstance().destroySpeech();
        super.onDestroy();
    }

    @Override
    public void onCreate() {
        BluetoothSpeechManager.getInstance().initSpeech(this);
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Each start request calls stopBlueSco before the default handling.
        BluetoothSpeechManager.getInstance().stopBlueSco();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
