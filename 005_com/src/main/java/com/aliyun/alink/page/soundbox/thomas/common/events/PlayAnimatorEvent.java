/*
 * Event carrying an x and y pair. build fills both in one call, and the public fields stay
 * writable afterwards.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

/**
 *共享播放动画Event
 */
public class PlayAnimatorEvent extends BaseEvent {
    public int x;
    public int y;

    public static PlayAnimatorEvent build(int x, int y) {
        PlayAnimatorEvent event = new PlayAnimatorEvent();
        event.x = x;
        event.y = y;
        return event;
    }

}
