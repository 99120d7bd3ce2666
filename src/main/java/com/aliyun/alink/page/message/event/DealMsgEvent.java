package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

/**
 * Result of an action on the message history ("read", "delete"): which message it named, which
 * action it was, and whether the server accepted it (false until set).
 */
public class DealMsgEvent extends BaseEvent {
    public String msgId;
    public String action;
    private boolean success = false;

    public DealMsgEvent(String msgId) {
        this.msgId = msgId;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
