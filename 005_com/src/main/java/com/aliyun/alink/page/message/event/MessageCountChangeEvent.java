/*
 * A BaseEvent carrying a message count, set at construction and changeable through the setter. No
 * range check is applied, so zero or negative values pass through unchanged.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

public class MessageCountChangeEvent extends BaseEvent {
    private int mMessageCount = 0;

    public MessageCountChangeEvent(int messageCount) {
        this.mMessageCount = messageCount;
    }

    public int getmMessageCount() {
        return mMessageCount;
    }

    public void setmMessageCount(int mMessageCount) {
        this.mMessageCount = mMessageCount;
    }
}
