/*
 * Payload-free event; post creates one and hands it to AlinkApplication.postEvent for the given
 * channel.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class GuideSwitchStatusEvent extends BaseEvent {

    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new GuideSwitchStatusEvent());
    }
}
