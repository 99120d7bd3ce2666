/*
 * Declares one callback that receives a DeviceInfo2 for each device reported.
 */
package com.aliyun.alink.business.devicecenter.devicediscovery;

import unnamed.DeviceInfo2;

public interface ILocalAPSetupListener {
    void onApSetupDeviceFound(DeviceInfo2 deviceInfo);
}
