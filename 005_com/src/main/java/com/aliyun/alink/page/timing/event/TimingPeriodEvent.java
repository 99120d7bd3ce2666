/*
 * Wraps a string describing a timing's repeat period and posts it as an event on the given channel
 * through AlinkApplication.postEvent.
 */
package com.aliyun.alink.page.timing.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class TimingPeriodEvent extends BaseEvent {
    public TimingPeriodEvent(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    // 定时周期的描述数据
    public String dayOfWeek = null;

    public static void post(int channelId, String dayOfWeek) {
        AlinkApplication.postEvent(channelId, new TimingPeriodEvent(dayOfWeek));
    }
}
