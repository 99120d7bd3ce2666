package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

/**
 * 运动记录
 */
public class RunRecordChangedEvent extends BaseEvent {

}
