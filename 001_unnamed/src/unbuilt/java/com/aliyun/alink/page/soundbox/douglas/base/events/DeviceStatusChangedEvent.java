/*
 * Event carrying a DeviceStatus; BaseListViewFragment passes it to every registered item renderer
 * when it arrives on the activity's channel.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import unnamed.BaseEvent;

/**
 * 处理设备状态变化事件
 */
public class DeviceStatusChangedEvent extends BaseEvent {
    private DeviceStatus deviceStatus;

    public DeviceStatusChangedEvent(DeviceStatus deviceStatus){
        this.deviceStatus = deviceStatus;
    }

    public DeviceStatus getDeviceStatus() {
        return deviceStatus;
    }
}
