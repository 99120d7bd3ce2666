/*
 * A payload-free event; build returns a new instance, which both fragments post from their Back
 * handlers.
 */
package com.aliyun.alink.page.ota.events;

import unnamed.BaseEvent;

/**
 * 该事件是单纯仅仅退出当前Fragment的action
 */

public class QuitFragmentEvent extends BaseEvent {
    public static QuitFragmentEvent build() {
        return new QuitFragmentEvent();
    }
}
