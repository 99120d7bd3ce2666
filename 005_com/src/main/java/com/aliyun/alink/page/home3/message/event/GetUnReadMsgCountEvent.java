/*
 * Bus event carrying an unread message count; count stays -1 unless the counting constructor sets
 * it.
 */
package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

public class GetUnReadMsgCountEvent extends BaseEvent {

    public int count = -1;

    public GetUnReadMsgCountEvent() {

    }


    public GetUnReadMsgCountEvent(int count) {

        this.count = count;
    }

}
