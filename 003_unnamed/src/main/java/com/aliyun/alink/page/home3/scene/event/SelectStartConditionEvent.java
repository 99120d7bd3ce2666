package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

/**
 * 已选择启动策略的事件
 */
public class SelectStartConditionEvent extends BaseEvent {
}
