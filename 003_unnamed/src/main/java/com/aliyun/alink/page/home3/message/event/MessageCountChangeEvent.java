/*
 * Event carrying one message count. The only constructor requires the count, and the setter can
 * replace it later.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class MessageCountChangeEvent extends BaseEvent {
    private int mMessageCount = 0;

    public MessageCountChangeEvent(int mMessageCount) {
        this.mMessageCount = mMessageCount;
    }

    public int getmMessageCount() {
        return mMessageCount;
    }

    public void setmMessageCount(int mMessageCount) {
        this.mMessageCount = mMessageCount;
    }
}
