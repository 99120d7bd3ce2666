/*
 * Carries two public ints, x and y, as a BaseEvent; build returns a new instance with both fields
 * set from its arguments.
 */
package com.aliyun.alink.page.soundbox.thomas.play.events;

import unnamed.BaseEvent;

public class PlayAnimatorEvent extends BaseEvent {


    public int x, y;

    public static  PlayAnimatorEvent build(int x, int y){
        PlayAnimatorEvent playAnimatorEvent = new PlayAnimatorEvent();
        playAnimatorEvent.x =x;
        playAnimatorEvent.y =y;
        return  playAnimatorEvent;
    }
}
