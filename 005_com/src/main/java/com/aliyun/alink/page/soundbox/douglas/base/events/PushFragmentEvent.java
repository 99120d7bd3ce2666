/*
 * Event naming a fragment with its arguments and tag, plus an add flag that defaults to false;
 * setAdd returns the event for chaining, as in new PushFragmentEvent(name, args,
 * tag).setAdd(true).
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import android.os.Bundle;

import unnamed.BaseEvent;

public class PushFragmentEvent extends BaseEvent {

    public String fragmentName;
    public Bundle args;
    public String tag;
    public boolean add;

    public PushFragmentEvent(String fragmentName, Bundle args, String tag) {
        super();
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
