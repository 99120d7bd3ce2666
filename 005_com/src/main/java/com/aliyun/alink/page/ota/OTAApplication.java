/*
 * At application start, registers three OTA channel implementations with the OtaManager singleton
 * under the keys wifi, bluetooth and ixbenix.
 */
package com.aliyun.alink.page.ota;

import android.app.Application;

import com.aliyun.alink.page.ota.channels.ble.BleOTAChannel;

import unnamed.OtaManager;
import unnamed.WifiOtaChannel;
import unnamed.IxbenixOtaChannel;

public class OTAApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        OtaManager.getInstance().registerChannel("wifi", new WifiOtaChannel());
        OtaManager.getInstance().registerChannel("bluetooth", new BleOTAChannel());
        OtaManager.getInstance().registerChannel("ixbenix", new IxbenixOtaChannel());
    }

}
