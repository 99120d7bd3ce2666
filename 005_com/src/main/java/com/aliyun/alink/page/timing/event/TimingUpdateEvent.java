/*
 * Posts one TimingData on the given channel as an event; the list fragment listens for it and
 * turns it into an update request for that timing.
 */
package com.aliyun.alink.page.timing.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.timing.business.TimingData;

import unnamed.BaseEvent;

public class TimingUpdateEvent extends BaseEvent {
    public TimingData data = null;

    public TimingUpdateEvent(TimingData data) {
        this.data = data;
    }

    public static void post(int channelId, TimingData data) {
        AlinkApplication.postEvent(channelId, new TimingUpdateEvent(data));
    }
}
