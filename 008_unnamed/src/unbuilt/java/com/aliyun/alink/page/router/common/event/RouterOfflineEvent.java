/*
 * Event with no fields, which post sends as a broadcast rather than under a major code.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class RouterOfflineEvent extends BaseEvent {
    public static void post() {
        AlinkApplication.postBroadcastEvent(new RouterOfflineEvent());
    }
}
