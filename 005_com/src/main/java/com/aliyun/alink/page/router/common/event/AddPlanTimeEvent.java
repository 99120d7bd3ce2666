/*
 * Event posted to one client ID that carries a single time string for a plan; the static post
 * method builds it and sends it in one call.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class AddPlanTimeEvent extends BaseEvent {
    public String surfingTime;

    public AddPlanTimeEvent(String t) {
        this.surfingTime = t;
    }

    public static void post(int clientID, String surfingTime) {
        AlinkApplication.postEvent(clientID, new AddPlanTimeEvent(surfingTime));
    }
}
