/*
 * A payload-free event posted to one page; post does nothing when pageId is 0.
 */
package com.aliyun.alink.page.home.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ToAddDevicePageEvent extends BaseEvent {

    public static void post(int pageId) {
        if (pageId == 0)
            return;
        AlinkApplication.postEvent(pageId, new ToAddDevicePageEvent());
    }
}
