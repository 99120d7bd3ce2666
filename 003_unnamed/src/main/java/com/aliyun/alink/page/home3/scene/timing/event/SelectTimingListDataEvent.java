/*
 * Event that hands a copy of the timing entry list to another channel.
 */
package com.aliyun.alink.page.home3.scene.timing.event;

import com.aliyun.alink.page.home3.scene.timing.data.TimingAppointmentData;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEvent;

public class SelectTimingListDataEvent extends BaseEvent {
    public List<TimingAppointmentData> timeList = new ArrayList<TimingAppointmentData>();

    public SelectTimingListDataEvent(List<TimingAppointmentData> timeList) {
        // A null or empty argument leaves the event's list empty rather than null.
        if (null != timeList && timeList.size() > 0) {
            this.timeList.addAll(timeList);
        }
    }
}
