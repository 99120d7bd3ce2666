/*
 * Event with no data of its own; only its type carries meaning.
 */
package com.aliyun.alink.page.soundbox.thomas.events;

import unnamed.BaseEvent;

public class PlayEvent extends BaseEvent {
    public PlayEvent() {
        super();
    }
}
