/*
 * Event pairing a device uuid with its timing-state string; post sends it through the
 * application's event bus under the given major code.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class UpdatePlanDeviceStateEvent extends BaseEvent {
    public String timingState;
    public String uuid;

    public UpdatePlanDeviceStateEvent(String uuid, String state) {
        this.uuid = uuid;
        this.timingState = state;
    }

    public static void post(int major, String uuid, String timingState) {
        AlinkApplication.postEvent(major, new UpdatePlanDeviceStateEvent(uuid, timingState));
    }
}
