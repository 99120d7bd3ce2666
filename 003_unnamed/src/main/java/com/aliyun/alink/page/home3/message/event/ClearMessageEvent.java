package com.aliyun.alink.page.home3.message.event;

import unnamed.BaseEvent;

/**
 * 清空消息事件
 */
public class ClearMessageEvent extends BaseEvent {
}
