/*
 * Event carrying the selected repeat indexes; the sender fills the list returned by
 * getRepeatTimeList after construction.
 */
package com.aliyun.alink.page.home3.scene.timing.event;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseEvent;

public class TimingSelectRepeatTimeEvent extends BaseEvent {
    private List<Integer> mRepeatTimeList = new ArrayList<Integer>();

    public TimingSelectRepeatTimeEvent() {
    }

    public List<Integer> getRepeatTimeList() {
        return mRepeatTimeList;
    }
}
