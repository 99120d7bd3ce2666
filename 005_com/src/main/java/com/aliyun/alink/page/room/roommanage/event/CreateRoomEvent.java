/*
 * A payload-free event; post sends a new instance on the given channel to ask for room creation.
 */
package com.aliyun.alink.page.room.roommanage.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class CreateRoomEvent extends BaseEvent {
    public CreateRoomEvent() {
        
    }
    
    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new CreateRoomEvent());
    }
}
