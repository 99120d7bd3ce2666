/*
 * Payload-free event; post creates one and hands it to AlinkApplication.postEvent on a channel.
 */
package com.aliyun.alink.page.home3.device.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class AddDeviceClickEvent extends BaseEvent {

    public static void post(int channelId) {
        AlinkApplication.postEvent(channelId, new AddDeviceClickEvent());
    }
}
