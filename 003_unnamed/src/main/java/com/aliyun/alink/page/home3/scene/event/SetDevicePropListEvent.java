package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

/**
 * 选中一个新设备，需要重新刷新属性列表
 */
public class SetDevicePropListEvent extends BaseEvent {
}
