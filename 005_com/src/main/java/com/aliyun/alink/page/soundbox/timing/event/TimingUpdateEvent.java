/*
 * Event carrying a TimingData value; post sends it under the given event id through
 * AlinkApplication.
 */
package com.aliyun.alink.page.soundbox.timing.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.page.soundbox.timing.business.TimingData;

import unnamed.BaseEvent;

public class TimingUpdateEvent extends BaseEvent {

    public TimingData data = null;

    public TimingUpdateEvent(TimingData data) {
        this.data = data;
    }

    public static void post(int id, TimingData data) {
        AlinkApplication.postEvent(id, new TimingUpdateEvent(data));
    }
}
