/*
 * Listener called with a DeviceEnrolleeData when an enrollee device's status changes.
 */
package com.aliyun.alink.business.devicecenter.deviceenrollee;

public interface IDeviceEnrolleeListener {
    public void onDeviceStatusChange(DeviceEnrolleeData deviceData);
}
