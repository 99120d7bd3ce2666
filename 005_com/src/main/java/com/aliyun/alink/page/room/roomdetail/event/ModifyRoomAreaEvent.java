/*
 * Signals, with no payload, that the room area row was tapped; post sends a new instance through
 * AlinkApplication.postEvent on the given channel.
 */
package com.aliyun.alink.page.room.roomdetail.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ModifyRoomAreaEvent extends BaseEvent {

    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new ModifyRoomAreaEvent());
    }

}
