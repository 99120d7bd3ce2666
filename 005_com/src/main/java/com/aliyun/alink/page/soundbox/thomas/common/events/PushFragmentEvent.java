/*
 * Event naming a fragment class to push, with its argument Bundle and tag. add is false unless
 * setAdd is called, and setAdd returns the event so it can be chained after the constructor.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import android.os.Bundle;

import unnamed.BaseEvent;

/**
 * Fragment入栈Event
 */

public class PushFragmentEvent extends BaseEvent {
    public String fragmentName;
    public Bundle args;
    public String tag;
    public boolean add;

    public PushFragmentEvent(String fragmentName, Bundle args,String tag) {
        this.fragmentName = fragmentName;
        this.args = args;
        this.tag = tag;
    }

    public boolean isAdd() {
        return add;
    }

    public PushFragmentEvent setAdd(boolean add) {
        this.add = add;
        return this;
    }
}
