package com.aliyun.alink.page.ota.events;

import unnamed.BaseEvent;

/**
 * 返回键被按下
 *
 */
public class BackPressedEvent extends BaseEvent {
}
