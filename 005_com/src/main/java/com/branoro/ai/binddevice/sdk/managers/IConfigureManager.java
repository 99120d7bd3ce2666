/*
 * Declares the start of network configuration: it takes the target device's scan result, the
 * router's scan result and password, and reports progress or results to a Bundle callback; the
 * manager can also be reset and released.
 */
package com.branoro.ai.binddevice.sdk.managers;

import android.net.wifi.ScanResult;
import android.os.Bundle;

import com.branoro.ai.binddevice.sdk.common.IRelease;
import com.branoro.ai.binddevice.sdk.common.IReset;

public interface IConfigureManager extends IRelease,IReset {
    /**
     * 开始配网
     *
     * @param tagetDevice
     * @param routerScanResult
     * @param routerPassword
     * @param callback
     */
    void startConfigure(ScanResult tagetDevice, ScanResult routerScanResult, String routerPassword, BindCallBack<Bundle> callback);
}
