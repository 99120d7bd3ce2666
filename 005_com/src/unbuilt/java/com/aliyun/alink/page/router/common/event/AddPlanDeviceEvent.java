/*
 * Event posted to one client ID, carrying either a plan ID with an auid or no identifiers at all.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class AddPlanDeviceEvent extends BaseEvent {
    public String planID;
    public String auid;

    /**
     * Used by post(clientID): both fields stay null, so receivers must handle an event that has no
     * identifiers.
     */
    public AddPlanDeviceEvent() {
        super();
    }

    public AddPlanDeviceEvent(String planID, String auid) {
        this.planID = planID;
        this.auid = auid;
    }

    public static void post(int clientID, String planID, String auid) {
        AlinkApplication.postEvent(clientID, new AddPlanDeviceEvent(planID, auid));
    }

    public static void post(int clientID) {
        AlinkApplication.postEvent(clientID, new AddPlanDeviceEvent());
    }
}
