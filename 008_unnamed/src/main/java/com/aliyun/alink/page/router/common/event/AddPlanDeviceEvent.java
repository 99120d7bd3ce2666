/*
 * Event carrying a plan ID and an auid, which the static post methods hand to the application's
 * event bus under a major code chosen by the caller.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class AddPlanDeviceEvent extends BaseEvent {
    public String auid;
    public String planID;

    public AddPlanDeviceEvent() {
    }

    public AddPlanDeviceEvent(String planID, String auid) {
        this.planID = planID;
        this.auid = auid;
    }

    public static void post(int major, String planID, String auid) {
        AlinkApplication.postEvent(major, new AddPlanDeviceEvent(planID, auid));
    }

    /**
     * Posts an event whose planID and auid are both left null.
     */
    public static void post(int major) {
        AlinkApplication.postEvent(major, new AddPlanDeviceEvent());
    }
}
