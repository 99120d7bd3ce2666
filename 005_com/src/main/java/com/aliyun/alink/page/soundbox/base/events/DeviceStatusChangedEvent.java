/*
 * Event that carries one DeviceStatus; BaseListViewFragment passes it to each registered ViewType
 * through onDeviceStatusChanged.
 */
package com.aliyun.alink.page.soundbox.base.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import unnamed.BaseEvent;

public class DeviceStatusChangedEvent extends BaseEvent {
    private DeviceStatus deviceStatus;

    public DeviceStatusChangedEvent(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
