/*
 * Event holding an integer x and y pair; build returns one with both fields set.
 */
package com.aliyun.alink.page.soundbox.thomas.play.events;

import unnamed.BaseEvent;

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
