/*
 * Registers the wifi, bluetooth and ixbenix upgrade channels with the shared OTAChannelManager at
 * process start, keyed by name.
 */
package com.aliyun.alink.page.ota;

import android.app.Application;

import com.aliyun.alink.page.ota.channels.ble.BleOTAChannel;

import unnamed.OTAChannelManager;
import unnamed.WifiOtaChannel;
import unnamed.IxbenixOtaChannel;

public class OTAApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        OTAChannelManager.getInstance().registerChannel("wifi", new WifiOtaChannel());
        // The "bluetooth" key matches the name BleOTAChannel passes to its superclass.
        OTAChannelManager.getInstance().registerChannel("bluetooth", new BleOTAChannel()); // ble蓝牙ota渠道
        OTAChannelManager.getInstance().registerChannel("ixbenix", new IxbenixOtaChannel());
    }
}
