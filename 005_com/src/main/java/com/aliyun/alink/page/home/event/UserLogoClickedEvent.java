/*
 * A payload-free event posted to one page when pageId is non-zero.
 */
package com.aliyun.alink.page.home.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class UserLogoClickedEvent extends BaseEvent {
    public UserLogoClickedEvent() {
    }

    /**
     * The str argument is not used; the event carries no data.
     */
    public static void post(int pageId, String str) {
        if (pageId == 0)
            return;
        AlinkApplication.postEvent(pageId, new UserLogoClickedEvent());
    }
}
