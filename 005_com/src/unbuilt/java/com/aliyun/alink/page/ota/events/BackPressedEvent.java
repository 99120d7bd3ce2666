package com.aliyun.alink.page.ota.events;

import unnamed.BaseEvent;

/**
 * 该事件是BACK键点击后的action
 */

public class BackPressedEvent extends BaseEvent {
}
