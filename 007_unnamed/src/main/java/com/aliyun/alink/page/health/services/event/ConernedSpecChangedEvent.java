/*
 * A marker event with no fields of its own, subclassing BaseEvent.
 */
package com.aliyun.alink.page.health.services.event;

import unnamed.BaseEvent;

// 特别关心设置发生改变
public class ConernedSpecChangedEvent extends BaseEvent {

    public ConernedSpecChangedEvent() {
        super();
    }

}
