package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

/*
    更新最近一次运动记录
 */
public class LastRunRecordChangeEvent extends BaseEvent {

}
