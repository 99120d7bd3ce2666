/*
 * RemoveHomeInfoEvent reports a home removal through a flag, false until set, and a message, which
 * is null with the no-argument constructor.
 */
package com.aliyun.alink.page.guide.event;

import unnamed.BaseEvent;

public class RemoveHomeInfoEvent extends BaseEvent {

    private boolean removeFlag = false;
    private String msg;

    public RemoveHomeInfoEvent(String msg) {

        super();
        this.msg = msg;
    }

    public RemoveHomeInfoEvent() {
        super();
    }

    public boolean isRemoveFlag() {

        return removeFlag;
    }

    public void setRemoveFlag(boolean removeFlag) {

        this.removeFlag = removeFlag;
    }

    public String getMsg() {

        return msg;
    }

    public void setMsg(String msg) {

        this.msg = msg;
    }
}
