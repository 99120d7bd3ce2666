package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 处理页面返回事件
 */
public class BackMenuPressedEvent extends BaseEvent {
}
