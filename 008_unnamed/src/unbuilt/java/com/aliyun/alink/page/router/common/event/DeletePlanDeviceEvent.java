/*
 * Event that identifies a plan device either by uuid alone or by plan ID plus auid. Each
 * constructor sets only its own fields and leaves the rest null, and the post overloads choose the
 * constructor by their arguments.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class DeletePlanDeviceEvent extends BaseEvent {
    public String auid;
    public String planID;
    public String uuid;

    public DeletePlanDeviceEvent(String uuid) {
        this.uuid = uuid;
    }

    public DeletePlanDeviceEvent(String planID, String auid) {
        this.planID = planID;
        this.auid = auid;
    }

    public static void post(int major, String planID, String auid) {
        AlinkApplication.postEvent(major, new DeletePlanDeviceEvent(planID, auid));
    }

    public static void post(int major, String uuid) {
        AlinkApplication.postEvent(major, new DeletePlanDeviceEvent(uuid));
    }
}
