/*
 * Carries the clicked room's model; the static post wraps it in a new event and sends it through
 * the application on the given channel id.
 */
package com.aliyun.alink.page.room.roommanage.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.room.roommanage.RoomInfoModel;

import unnamed.BaseEvent;

public class RoomClickedEvent extends BaseEvent {
    public RoomInfoModel roomInfoModel = null;
    
    public RoomClickedEvent(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }
    
    public static void post(int channelId, RoomInfoModel info) {
        AlinkApplication.postEvent(channelId, new RoomClickedEvent(info));
    }
}
