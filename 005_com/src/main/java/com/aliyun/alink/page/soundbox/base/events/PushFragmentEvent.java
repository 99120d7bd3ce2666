/*
 * Event asking the host to show a fragment, given by name, with its arguments and tag. The add
 * flag is false unless setAdd sets it, and setAdd returns the event so calls can chain.
 */
package com.aliyun.alink.page.soundbox.base.events;

import android.os.Bundle;

import unnamed.BaseEvent;

public class PushFragmentEvent extends BaseEvent {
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
