/*
 * Turns a released play, pause or play/pause media button into message 101 for the
 * BluetoothSpeechManager singleton; every other action, key or key state is ignored.
 */
package com.aliyun.alink.page.soundbox.bluetooth;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;

import unnamed.BluetoothSpeechManager;

@SuppressLint("InlinedApi")
public class SpeechIntentReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (null == intent) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_MEDIA_BUTTON.equals(action)) {
            // A media-button intent without extras carries no key event, so it is dropped early.
            if (intent.getExtras() == null) {
                return;
            }
            KeyEvent event = (KeyEvent) intent.getExtras().get(
                    Intent.EXTRA_KEY_EVENT);

            // Each press delivers a down and an up event; acting only on ACTION_UP makes one press
            // send one message.
            if (event == null || KeyEvent.ACTION_UP != event.getAction()) {
                return;
            }
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
                case KeyEvent.KEYCODE_MEDIA_PLAY:
                case KeyEvent.KEYCODE_MEDIA_PAUSE:
                    BluetoothSpeechManager.getInstance().sendReceiverMsg(101);
                default:
                    break;
            }
        }
    }
}
