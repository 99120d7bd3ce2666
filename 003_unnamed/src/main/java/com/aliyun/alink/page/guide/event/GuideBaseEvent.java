/*
 * GuideBaseEvent adds one text message to BaseEvent; the no-argument constructor leaves msg null.
 */
package com.aliyun.alink.page.guide.event;

import unnamed.BaseEvent;

public class GuideBaseEvent extends BaseEvent {
    protected String msg;

    public GuideBaseEvent(String _msg) {

        super();
        msg = _msg;
    }

    public GuideBaseEvent() {

        super();
    }

    public String getMsg() {

        return msg;
    }

    public void setMsg(String _msg) {

        msg = _msg;
    }
}
