/*
 * Signals, with no payload, that the room background edit icon was tapped; post sends a new
 * instance through AlinkApplication.postEvent on the given channel.
 */
package com.aliyun.alink.page.room.roomdetail.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ModifyRoomBgEvent extends BaseEvent {

    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new ModifyRoomBgEvent());
    }
}
