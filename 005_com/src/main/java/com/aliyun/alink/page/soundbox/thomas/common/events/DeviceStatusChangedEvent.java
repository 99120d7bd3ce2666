/*
 * Event holding one DeviceStatus. The reference is set only by the constructor and is then read
 * through the getter.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import com.aliyun.alink.page.soundbox.thomas.common.models.DeviceStatus;

import unnamed.BaseEvent;

/**
 * 当前选中设备状态发生变化
 */

public class DeviceStatusChangedEvent extends BaseEvent {
    private DeviceStatus deviceStatus;

    public DeviceStatusChangedEvent(DeviceStatus deviceStatus) {
        this.deviceStatus = deviceStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
