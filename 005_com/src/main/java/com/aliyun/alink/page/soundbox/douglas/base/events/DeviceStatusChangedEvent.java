/*
 * Event holding one DeviceStatus fixed at construction; BaseListViewFragment passes it to every
 * registered ViewType.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import unnamed.BaseEvent;

public class DeviceStatusChangedEvent extends BaseEvent {
    private DeviceStatus deviceStatus;

    public DeviceStatusChangedEvent(DeviceStatus deviceStatus) {
        super();
        this.deviceStatus = deviceStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
