/*
 * Event object describing a fragment to show: its class, its argument bundle, and two flags, add
 * and needPopFirst, both false by default.
 */
package com.aliyun.alink.page.home3.scene.event;

import android.os.Bundle;

import com.aliyun.alink.framework.AFragment;

import unnamed.BaseEvent;

/**
 * 把Fragment加到当前fragment上面
 */
public class PushFragmentEvent extends BaseEvent {
    public Class<? extends AFragment> fragmentClass;
    public Bundle args;
    public boolean add = false;
    public boolean needPopFirst = false;

    public PushFragmentEvent(Class<? extends AFragment> fragmentClass, Bundle args) {
        this.fragmentClass = fragmentClass;
        this.args = args;
    }

    public boolean isAdd() {
        return add;
    }

    /**
     * Returns this so the flag can be chained onto the constructor call.
     */
    public PushFragmentEvent setAdd(boolean add) {
        this.add = add;
        return this;
    }
}
