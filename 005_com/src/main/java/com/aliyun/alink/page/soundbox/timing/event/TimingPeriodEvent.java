/*
 * Event carrying a day-of-week string; post sends it under the given event id through
 * AlinkApplication.
 */
package com.aliyun.alink.page.soundbox.timing.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class TimingPeriodEvent extends BaseEvent {

    public String dayOfWeek = null;

    public TimingPeriodEvent(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public static void post(int id, String dayOfWeek) {
        AlinkApplication.postEvent(id, new TimingPeriodEvent(dayOfWeek));
    }
}
