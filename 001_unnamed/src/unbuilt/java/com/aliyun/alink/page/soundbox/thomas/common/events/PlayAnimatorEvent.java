/*
 * Event holding an x and y coordinate pair, created through the build factory.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

public class PlayAnimatorEvent extends BaseEvent{
    public int x, y;

    public static PlayAnimatorEvent build(int x, int y) {
        final PlayAnimatorEvent event = new PlayAnimatorEvent();

        event.x = x;
        event.y = y;

        return event;
    }
}
