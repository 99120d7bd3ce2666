/*
 * Event carrying a single params string, set through its constructor.
 */
package com.aliyun.alink.page.web.internal.events;

import unnamed.BaseEvent;

public class PopWebviewEvent extends BaseEvent{

    public String params;

    public PopWebviewEvent(String params) {
        this.params = params;
    }
}
