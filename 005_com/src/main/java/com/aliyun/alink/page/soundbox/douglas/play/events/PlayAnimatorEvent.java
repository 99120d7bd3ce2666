/*
 * Event carrying an integer x and y pair, created through the static build factory that sets both
 * fields.
 */
package com.aliyun.alink.page.soundbox.douglas.play.events;

import unnamed.BaseEvent;

public class PlayAnimatorEvent extends BaseEvent {

    public int x;
    public int y;

    public static PlayAnimatorEvent build(int x, int y) {
        PlayAnimatorEvent e = new PlayAnimatorEvent();
        e.x = x;
        e.y = y;
        return e;
    }
}
