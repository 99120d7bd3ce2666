/*
 * Event saying whether the current item is loved; build fills the public loved field of a new
 * instance.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 处理当前播放项喜欢/不喜欢事件
 */
public class LoveCurrentItemEvent extends BaseEvent {
    public boolean loved;

    public static LoveCurrentItemEvent build(boolean loved) {
        LoveCurrentItemEvent loveCurrentItemEvent = new LoveCurrentItemEvent();

        loveCurrentItemEvent.loved = loved;

        return loveCurrentItemEvent;
    }
}
