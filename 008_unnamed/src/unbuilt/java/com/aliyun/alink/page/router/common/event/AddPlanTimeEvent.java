/*
 * Event carrying one surfing-time string, which post sends through the application's event bus
 * under the caller's major code.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class AddPlanTimeEvent extends BaseEvent {
    public String surfingTime;

    public AddPlanTimeEvent(String surfingTime) {
        this.surfingTime = surfingTime;
    }

    public static void post(int major, String surfingTime) {
        AlinkApplication.postEvent(major, new AddPlanTimeEvent(surfingTime));
    }
}
