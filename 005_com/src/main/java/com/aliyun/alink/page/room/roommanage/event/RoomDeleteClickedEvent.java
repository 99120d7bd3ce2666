/*
 * Carries the room model whose delete control was tapped; the static post wraps it and sends it
 * through the application on the given channel id.
 */
package com.aliyun.alink.page.room.roommanage.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.room.roommanage.RoomInfoModel;

import unnamed.BaseEvent;

public class RoomDeleteClickedEvent extends BaseEvent {
    public RoomInfoModel roomInfoModel = null;
    
    public RoomDeleteClickedEvent(RoomInfoModel roomInfoModel) {
        this.roomInfoModel = roomInfoModel;
    }
    
    public static void post(int channelId, RoomInfoModel info) {
        AlinkApplication.postEvent(channelId, new RoomDeleteClickedEvent(info));
    }
}
