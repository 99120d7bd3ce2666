/*
 * Event with a force flag, false by default; BaseListViewFragment refetches when it is true and
 * otherwise only rebinds rows.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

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
