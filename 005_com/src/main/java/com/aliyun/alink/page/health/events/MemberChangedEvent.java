package com.aliyun.alink.page.health.events;

import unnamed.BaseEvent;

/**
 * 个人资料更新，或者新增确认
 */
public class MemberChangedEvent extends BaseEvent {

}
