/*
 * Refresh request. force defaults to false, which only redraws rows; true reloads the first page.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import unnamed.BaseEvent;

/**
 * 刷新事件
 */
public class RefreshEvent extends BaseEvent {
    public boolean force;

    public RefreshEvent setForce(boolean force) {
        this.force = force;

        return this;
    }

    public boolean isForce() {
        return this.force;
    }
}
