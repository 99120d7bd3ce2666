/*
 * Event wrapping a list of week integers given at construction; getWeeks returns that same list
 * reference.
 */
package com.aliyun.alink.auto.event;

import java.util.ArrayList;

import unnamed.BaseEvent;

public class TimeTriggerWeekChange extends BaseEvent{
    private ArrayList<Integer> weeks;
    public TimeTriggerWeekChange(ArrayList<Integer> weeks) {
        this.weeks = weeks;
    }

    public ArrayList<Integer> getWeeks() {
        return weeks;
    }
}
