/*
 * Posts an event with no fields to the given channel, so receivers react to its type alone.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class GuideSwitchStatusEvent extends BaseEvent {

    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new GuideSwitchStatusEvent());
    }

}
