/*
 * A BaseEvent subclass with no data; only its type carries meaning to the receiver.
 */
package com.aliyun.alink.page.message.event;

import unnamed.BaseEvent;

/**
 * 清空消息事件
 */
public class ClearMessageEvent extends BaseEvent {

    public ClearMessageEvent() {
    }
}
