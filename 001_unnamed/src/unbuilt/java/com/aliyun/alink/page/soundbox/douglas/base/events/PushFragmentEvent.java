/*
 * Event naming a fragment to open, with its arguments and a tag. add stays false unless set
 * through the chainable setAdd. BaseListViewFragment forwards this event to the activity's
 * channel.
 */
package com.aliyun.alink.page.soundbox.douglas.base.events;

import android.os.Bundle;

import unnamed.BaseEvent;

/**
 * 发起打开Fragment的事件
 */
public class PushFragmentEvent extends BaseEvent {
    public String fragmentName;
    public Bundle args;
    public boolean add;
    public String tag;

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
