/*
 * A marker event with no data beyond what BaseEvent holds.
 */
package com.aliyun.alink.page.health.services.event;

import unnamed.BaseEvent;

// 体重目标发生改变
public class WeightTargetChangedEvent extends BaseEvent {

    public WeightTargetChangedEvent() {
        super();
    }

}
