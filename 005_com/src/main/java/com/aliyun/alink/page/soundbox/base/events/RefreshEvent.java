/*
 * Refresh event: with force set the list fetches its data again, otherwise it only redraws its
 * rows.
 */
package com.aliyun.alink.page.soundbox.base.events;

import unnamed.BaseEvent;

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
