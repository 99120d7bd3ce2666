/*
 * Carries a header background URL to one page through AlinkApplication.postEvent, and post drops
 * the event when pageId is 0.
 */
package com.aliyun.alink.page.home.event;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class HeaderBGChangeEvent extends BaseEvent {
    public String url;

    public HeaderBGChangeEvent(String url) {
        this.url = url;
    }

    public static void post(int pageId, String url) {
        if (pageId != 0)
            AlinkApplication.postEvent(pageId, new HeaderBGChangeEvent(url));
    }
}
