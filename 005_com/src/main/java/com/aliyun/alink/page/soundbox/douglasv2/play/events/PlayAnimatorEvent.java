/*
 * Event holding an x and y pair, built in one step through the static build method.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.events;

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
