package com.aliyun.alink.business.devicecenter.devicediscovery;

import unnamed.DeviceInfo2;

/**
 * 设备发现使用的回调接口
 */
public interface ILocalDeviceDiscoveryListener {
    /**
     * 扫描到设备。
     */
    void onDeviceFound(DeviceInfo2 deviceInfo);

    /**
     * 扫描到设备，并且设备已进入 可配网状态
     */
    void onDeviceReady4Auth(DeviceInfo2 deviceInfo);
}
