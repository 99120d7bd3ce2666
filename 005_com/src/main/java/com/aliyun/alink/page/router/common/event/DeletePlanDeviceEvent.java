/*
 * Event sent to one client ID to delete a plan device, which is named either by a plan ID with an
 * auid or by a uuid alone.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class DeletePlanDeviceEvent extends BaseEvent {
    public String planID;
    public String auid;

    public String uuid;

    /**
     * Each constructor fills only its own identifiers and leaves the rest null, which tells
     * receivers which form was posted.
     */
    public DeletePlanDeviceEvent(String uuid) {
        this.uuid = uuid;
    }

    public DeletePlanDeviceEvent(String planID, String auid) {
        this.planID = planID;
        this.auid = auid;
    }

    public static void post(int clientID, String planID, String auid) {
        AlinkApplication.postEvent(clientID, new DeletePlanDeviceEvent(planID, auid));
    }

    public static void post(int clientID, String uuid) {
        AlinkApplication.postEvent(clientID, new DeletePlanDeviceEvent(uuid));
    }
}
