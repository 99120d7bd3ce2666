/*
 * Reacts to Bluetooth headset and A2DP connection-state broadcasts and to wired headset plug
 * events on behalf of a shared BluetoothSpeechManager. For either Bluetooth profile it first makes
 * sure the manager holds an adapter. When that profile reports connected, it records which profile
 * connected and asks the manager to connect to the device named in the intent. A profile
 * disconnect or a wired headset unplug instead posts message 110 to the manager's handler,
 * replacing any copy already queued.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.BluetoothSpeechManager;

public class BluetoothConnectionReceiver extends BroadcastReceiver {
    /**
     * Read and written only through BluetoothSpeechManager's static accessors; the receiver keeps
     * no adapter or handler of its own.
     */
    final BluetoothSpeechManager speechManager;

    public BluetoothConnectionReceiver(BluetoothSpeechManager speechManager) {
        super();
        this.speechManager = speechManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String str = intent.getAction();
        if ("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED".equals(str)) {
            // The adapter is fetched lazily from the system default the first time either profile
            // broadcast arrives, so the calls below see a null adapter only if getDefaultAdapter
            // itself returns null.
            if (BluetoothSpeechManager.getBluetoothAdapter(this.speechManager) == null) {
                BluetoothSpeechManager.setBluetoothAdapter(this.speechManager, BluetoothAdapter.getDefaultAdapter());
            }
            // The adapter's current profile state is read, not the intent's extras, and
            // intermediate states match neither branch.
            if (BluetoothProfile.STATE_CONNECTED == BluetoothSpeechManager.getBluetoothAdapter(this.speechManager).getProfileConnectionState(BluetoothProfile.HEADSET)) {
                // 1 marks a headset-profile connection and 2 (below) an A2DP one; the headset path
                // passes 3000 as the last argument of connectBluetoothDevice where the A2DP path
                // passes 0.
                BluetoothSpeechManager.setConnectionState(this.speechManager, 1);
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                this.speechManager.connectBluetoothDevice(bluetoothDevice, 401, 3000);
            } else if (BluetoothSpeechManager.getBluetoothAdapter(this.speechManager).getProfileConnectionState(BluetoothProfile.HEADSET) == BluetoothProfile.STATE_DISCONNECTED && BluetoothSpeechManager.getHandler(this.speechManager) != null) {
                // Removing pending 110 messages before sending one keeps repeated disconnect
                // broadcasts from queuing several copies; nothing is posted while the manager has
                // no handler.
                BluetoothSpeechManager.getHandler(this.speechManager).removeMessages(110);
                BluetoothSpeechManager.getHandler(this.speechManager).sendEmptyMessage(110);
            }
        } else if ("android.bluetooth.a2dp.profile.action.CONNECTION_STATE_CHANGED".equals(str)) {
            if (BluetoothSpeechManager.getBluetoothAdapter(this.speechManager) == null) {
                BluetoothSpeechManager.setBluetoothAdapter(this.speechManager, BluetoothAdapter.getDefaultAdapter());
            }
            if (BluetoothProfile.STATE_CONNECTED == BluetoothSpeechManager.getBluetoothAdapter(this.speechManager).getProfileConnectionState(BluetoothProfile.A2DP)) {
                BluetoothSpeechManager.setConnectionState(this.speechManager, 2);
                BluetoothDevice bluetoothDevice = (BluetoothDevice) intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                this.speechManager.connectBluetoothDevice(bluetoothDevice, 401, 0);
            } else if (BluetoothSpeechManager.getBluetoothAdapter(this.speechManager).getProfileConnectionState(BluetoothProfile.A2DP) == BluetoothProfile.STATE_DISCONNECTED && BluetoothSpeechManager.getHandler(this.speechManager) != null) {
                BluetoothSpeechManager.getHandler(this.speechManager).removeMessages(110);
                BluetoothSpeechManager.getHandler(this.speechManager).sendEmptyMessage(110);
            }
        } else if ("android.intent.action.HEADSET_PLUG".equals(str) && intent.hasExtra("state")) {
            if (intent.getIntExtra("state", 0) == 0 && BluetoothSpeechManager.getHandler(this.speechManager) != null) {
                BluetoothSpeechManager.getHandler(this.speechManager).removeMessages(110);
                BluetoothSpeechManager.getHandler(this.speechManager).sendEmptyMessage(110);
            }
        }
    }
}
