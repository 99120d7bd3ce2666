/*
 * Bound Android service whose lifecycle drives BluetoothSpeechManager. Speech is initialised in
 * onCreate and destroyed in onDestroy. Every start command stops Bluetooth SCO. Binding returns a
 * Messenger, so client messages are handled by the SpeechMessageHandler that the constructor
 * creates with this service.
 */
package com.aliyun.alink.page.soundbox.bluetooth;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Messenger;

import unnamed.BluetoothSpeechManager;
import unnamed.SpeechMessageHandler;

public class SpeechService extends Service {
    Handler handler;

    private final Messenger messenger;

    /**
     * The handler is built here, before the final messenger that wraps it, so onBind can hand out
     * the binder without any null check.
     */
    public SpeechService() {
        handler = new SpeechMessageHandler(this);
        messenger = new Messenger(handler);
    }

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
        // Runs on every startService call, not only the first, before the default start behaviour.
        BluetoothSpeechManager.getInstance().stopBlueSco();
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return messenger.getBinder();
    }
}
