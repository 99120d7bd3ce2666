/*
 * A BaseEvent whose public unread count stays -1 unless the constructor supplies one.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

public class GetUnReadMsgCountEvent extends BaseEvent {
    public int count = -1;
    public GetUnReadMsgCountEvent() {
    }

    public GetUnReadMsgCountEvent(int count) {
        this.count = count;
    }

}
