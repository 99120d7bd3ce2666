/*
 * Event with no payload that post() sends as a broadcast instead of to a single client ID.
 */
package com.aliyun.alink.page.router.common.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class RouterOfflineEvent extends BaseEvent {
    public RouterOfflineEvent() {
        super();
    }

    public static void post() {
        AlinkApplication.postBroadcastEvent(new RouterOfflineEvent());
    }
}
