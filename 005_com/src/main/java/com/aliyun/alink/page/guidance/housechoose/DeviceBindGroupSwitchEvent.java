/*
 * Event carrying a group id. postEvent broadcasts it, and HouseChooseActivity receives it in
 * onDeviceBindGroupSwitchEvent to start a group switch.
 */
package com.aliyun.alink.page.guidance.housechoose;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class DeviceBindGroupSwitchEvent extends BaseEvent {
    public String groupId;

    public static void postEvent(String groupId) {
        DeviceBindGroupSwitchEvent event = new DeviceBindGroupSwitchEvent();
        event.groupId = groupId;
        AlinkApplication.postBroadcastEvent(event);
    }
}
