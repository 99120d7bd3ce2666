/*
 * Event carrying a room id. postEvent builds one and hands it to
 * AlinkApplication.postBroadcastEvent, so callers pass only the id.
 */
package com.aliyun.alink.page.guidance.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class DeviceBindRoomSwitchEvent extends BaseEvent {
    public String roomId;

    public static void postEvent(String roomId) {
        DeviceBindRoomSwitchEvent event = new DeviceBindRoomSwitchEvent();
        event.roomId = roomId;
        AlinkApplication.postBroadcastEvent(event);
    }
}
