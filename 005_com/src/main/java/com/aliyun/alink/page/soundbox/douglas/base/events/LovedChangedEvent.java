/*
 * Event with a public item id and loved flag, both set by build on a new instance;
 * BaseListViewFragment answers any such event with a full first-page reload.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 我喜欢事件变化
 */
public class LovedChangedEvent extends BaseEvent {

    public long itemId;
    public boolean loved;

    /**
     * 构造事件
     *
     * @param itemId 音频id
     * @param loved  true为喜欢此音频,false为取消此音频喜欢
     * @return
     */
    public static LovedChangedEvent build(long itemId, boolean loved) {
        LovedChangedEvent event = new LovedChangedEvent();
        event.itemId = itemId;
        event.loved = loved;
        return event;
    }
}
