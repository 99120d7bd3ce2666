/*
 * Event object carrying the list position of a selected device to remove.
 */
package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

/**
 * 把已选择的设备从已选列表中删除
 */
public class RemoveDeviceItemEvent extends BaseEvent {
    public int position;

    public RemoveDeviceItemEvent(int position) {
        this.position = position;
    }
}
