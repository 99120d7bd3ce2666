/*
 * Event carrying one public loved flag, created through build, which sets the flag on a new
 * instance.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 喜欢当前音频
 */
public class LoveCurrentItemEvent extends BaseEvent {

    public boolean loved;

    public static LoveCurrentItemEvent build(boolean loved) {
        LoveCurrentItemEvent event = new LoveCurrentItemEvent();
        event.loved = loved;
        return event;
    }
}
