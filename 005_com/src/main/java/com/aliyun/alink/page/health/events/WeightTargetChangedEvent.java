package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

/**
 * 体重目标
 */
public class WeightTargetChangedEvent extends BaseEvent {

}
