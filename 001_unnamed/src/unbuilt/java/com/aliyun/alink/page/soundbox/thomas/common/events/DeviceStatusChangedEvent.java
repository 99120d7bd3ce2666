/*
 * Event that carries a DeviceStatus to registered listeners such as ListenableViewHolder, which
 * subscribes to this type.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import unnamed.BaseEvent;

public class DeviceStatusChangedEvent extends BaseEvent{

    private DeviceStatus deviceStatus;

    public DeviceStatusChangedEvent(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
