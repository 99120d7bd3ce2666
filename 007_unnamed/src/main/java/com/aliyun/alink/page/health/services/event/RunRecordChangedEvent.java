/*
 * A payload-free event; its class alone tells receivers what happened.
 */
package com.aliyun.alink.page.health.services.event;

import unnamed.BaseEvent;

// 跑步记录发生变化
public class RunRecordChangedEvent extends BaseEvent {

    public RunRecordChangedEvent() {
        super();
    }

}
