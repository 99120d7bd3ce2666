/*
 * Event with no data, which the fragments post when their top-bar Back is clicked.
 */
package com.aliyun.alink.page.ota.events;

import unnamed.BaseEvent;

public class QuitFragmentEvent extends BaseEvent {

    public static QuitFragmentEvent build() {
        return new QuitFragmentEvent();
    }
}
