/*
 * Event posted to one client ID with a device uuid and its new timing state string; the static
 * post method passes both through unchanged.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class UpdatePlanDeviceStateEvent extends BaseEvent {
    public String uuid;
    public String timingState;

    public UpdatePlanDeviceStateEvent(String uuid, String timingState) {
        this.uuid = uuid;
        this.timingState = timingState;
    }

    public static void post(int clientID, String uuid, String timingState) {
        AlinkApplication.postEvent(clientID, new UpdatePlanDeviceStateEvent(uuid, timingState));
    }
}
