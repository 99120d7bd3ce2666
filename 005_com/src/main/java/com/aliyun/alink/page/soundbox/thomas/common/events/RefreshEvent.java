/*
 * Refresh event with a force flag that is false by default. setForce returns the event so it can
 * be chained.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

/**
 *  刷新的Event
 */

public class RefreshEvent extends BaseEvent {
    public boolean force;

    public RefreshEvent setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isForce() {
        return force;
    }
}
