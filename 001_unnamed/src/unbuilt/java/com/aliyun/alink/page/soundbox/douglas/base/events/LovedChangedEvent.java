/*
 * Event pairing an item id with its new loved state. BaseListViewFragment reloads its first page
 * on any such event, whatever the fields hold.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 喜欢/不喜欢变化事件
 */
public class LovedChangedEvent extends BaseEvent {
    public long itemId;
    public boolean loved;

    public static LovedChangedEvent build(long itemId, boolean loved) {
        LovedChangedEvent lovedChangedEvent = new LovedChangedEvent();

        lovedChangedEvent.itemId = itemId;
        lovedChangedEvent.loved = loved;

        return lovedChangedEvent;
    }
}
