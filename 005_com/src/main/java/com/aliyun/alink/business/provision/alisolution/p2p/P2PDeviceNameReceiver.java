/*
 * Records the Wi-Fi P2P device name from a broadcast's "wifiP2pDevice" extra into the provisioning
 * object. Only the first name received is kept, and later broadcasts leave a name that is already
 * set unchanged.
 */
package com.aliyun.alink.business.provision.alisolution.p2p;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.p2p.WifiP2pDevice;

import unnamed.AlinkP2PProvosion;

public class P2PDeviceNameReceiver extends BroadcastReceiver {
    final AlinkP2PProvosion provision;

    public P2PDeviceNameReceiver(AlinkP2PProvosion provision) {
        this.provision = provision;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String deviceName = ((WifiP2pDevice) intent.getParcelableExtra("wifiP2pDevice")).deviceName;
        if (AlinkP2PProvosion.getDeviceName(this.provision) == null) {
            AlinkP2PProvosion.setDeviceName(this.provision, deviceName);
        }
    }
}
