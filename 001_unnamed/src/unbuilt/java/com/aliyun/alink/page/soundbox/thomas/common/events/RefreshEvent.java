/*
 * Event asking list fragments to update: when force is true, TBaseListViewFragment fully
 * refreshes; otherwise it only redraws its rows.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import unnamed.BaseEvent;

public class RefreshEvent extends BaseEvent{
    public boolean force;

    public RefreshEvent setForce(boolean force) {
        this.force = force;
        return this;
    }

    public boolean isForce() {
        return force;
    }
}
