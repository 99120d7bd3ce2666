/*
 * Event naming a fragment to show, with its arguments and tag; add defaults to false, and setAdd
 * returns this so calls can be chained.
 */
package com.aliyun.alink.page.soundbox.thomas.common.events;

import android.os.Bundle;

import unnamed.BaseEvent;

public class PushFragmentEvent extends BaseEvent{
    public String fragmentName;
    public Bundle args;
    public String tag;
    public boolean add;

    public PushFragmentEvent(String fragmentName, Bundle args, String tag) {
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
