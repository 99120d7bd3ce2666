/*
 * Posts a new GuideCompletedEvent through AlinkApplication, passing the caller's sticky value
 * along unchanged.
 */
package com.aliyun.alink.page.main.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class GuideCompletedEvent extends BaseEvent {

    public static void post(int sticky) {
        AlinkApplication.postEvent(sticky, new GuideCompletedEvent());
    }

}
