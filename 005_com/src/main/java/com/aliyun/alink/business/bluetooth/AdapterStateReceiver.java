/*
 * Turns Bluetooth adapter state-change broadcasts into results for the plugin's pending enable or
 * disable request. It acts only while the plugin has a callback and the intent's action is the
 * adapter state change. On the off state it first stops any running LE scan and clears the device
 * map. The reported outcome depends on whether the pending action is "disable": reaching the state
 * that action asked for gives a status, and reaching the other state gives an error. All plugin
 * state is read and written through static accessors on BluetoothLePlugin.
 */
package com.aliyun.alink.business.bluetooth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.alink.utils.ALog;

import java.util.HashMap;

import com.aliyun.alink.bluetooth.BluetoothLePlugin;

public class AdapterStateReceiver extends BroadcastReceiver {
    final BluetoothLePlugin plugin;

    public AdapterStateReceiver(BluetoothLePlugin plugin) {
        this.plugin = plugin;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Nothing happens unless a callback is registered, and broadcasts with any other action
        // are ignored.
        if (BluetoothLePlugin.getCallback(plugin) != null && intent.getAction().equals("android.bluetooth.adapter.action.STATE_CHANGED")) {
            JSONObject mJson = new JSONObject();
            // Integer.MIN_VALUE as the default means a missing extra matches neither case and
            // falls to default, which ignores it.
            int state = intent.getIntExtra("android.bluetooth.adapter.extra.STATE", Integer.MIN_VALUE);
            ALog.e("BluetoothLePlugin", "onReceive,state=" + state);
            switch (state) {
                // 10 is Android's BluetoothAdapter off state. A scan handle marks an active LE
                // scan, so the scan is stopped with the plugin's LE scan callback and the handle
                // cleared before the device map is reset.
                case 10:
                    if (BluetoothLePlugin.getScanHandle(this.plugin) != null) {
                        BluetoothLePlugin.getBluetoothAdapter(this.plugin).stopLeScan(BluetoothLePlugin.getLeScanCallback(this.plugin));
                        BluetoothLePlugin.setScanHandle(this.plugin, null);
                    }
                    BluetoothLePlugin.setDeviceMap(this.plugin, new HashMap());
                    // Any pending action other than "disable", including null, means off was not
                    // the requested state, so an "enable" error is reported instead of a status.
                    if (!"disable".equals(BluetoothLePlugin.getPendingAction(this.plugin))) {
                        BluetoothLePlugin.putValue(this.plugin, mJson, "error", "enable");
                        BluetoothLePlugin.putValue(this.plugin, mJson, "message", "Bluetooth not enabled");
                        BluetoothLePlugin.getCallback(plugin).notify(BluetoothLePlugin.buildResult(this.plugin, BluetoothLePlugin.getPendingAction(this.plugin), mJson));
                        return;
                    }
                    BluetoothLePlugin.putValue(this.plugin, mJson, "status", "disabled");
                    BluetoothLePlugin.getCallback(plugin).notify(BluetoothLePlugin.buildResult(this.plugin, BluetoothLePlugin.getPendingAction(this.plugin), mJson));
                    return;
                // 12 is the on state, and the test is mirrored: a pending "disable" gets a
                // "disable" error, and anything else gets status "enabled".
                case 12:
                    if (!"disable".equals(BluetoothLePlugin.getPendingAction(this.plugin))) {
                        BluetoothLePlugin.putValue(this.plugin, mJson, "status", "enabled");
                        BluetoothLePlugin.getCallback(plugin).notify(BluetoothLePlugin.buildResult(this.plugin, BluetoothLePlugin.getPendingAction(this.plugin), mJson));
                        return;
                    }
                    BluetoothLePlugin.putValue(this.plugin, mJson, "error", "disable");
                    BluetoothLePlugin.putValue(this.plugin, mJson, "message", "Bluetooth not disabled");
                    BluetoothLePlugin.getCallback(plugin).notify(BluetoothLePlugin.buildResult(this.plugin, BluetoothLePlugin.getPendingAction(this.plugin), mJson));
                    return;
                default:
                    return;
            }
        }
    }
}
