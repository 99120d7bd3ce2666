/*
 * Carries a URL and an isAlinkH5 flag to one page as an event.
 */
package com.aliyun.alink.page.home.event;

import android.text.TextUtils;

import com.aliyun.alink.AlinkApplication;

import unnamed.BaseEvent;

public class ToH5Event extends BaseEvent {
    public String url;
    public boolean isAlinkH5;

    public ToH5Event(boolean isAlinkH5, String url) {
        this.isAlinkH5 = isAlinkH5;
        this.url = url;
    }

    public static void post(int pageId, boolean isAlinkH5, String url) {
        // TextUtils.isEmpty treats both null and "" as empty, so either form of URL drops the
        // event, as does a pageId of 0.
        if (pageId == 0 || TextUtils.isEmpty(url))
            return;
        AlinkApplication.postEvent(pageId, new ToH5Event(isAlinkH5, url));
    }
}
