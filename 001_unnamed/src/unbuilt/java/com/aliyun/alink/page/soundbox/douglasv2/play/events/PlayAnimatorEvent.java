/*
 * Carries an x and y integer pair as an event; build creates one with both coordinates set in a
 * single call.
 */
package com.aliyun.alink.page.soundbox.douglasv2.play.events;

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
