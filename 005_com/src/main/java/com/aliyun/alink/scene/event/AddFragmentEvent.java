/*
 * Event carrying one AFragment subclass, stored unchanged by its constructor in the public
 * fragment field.
 */
package com.aliyun.alink.scene.event;

import com.aliyun.alink.framework.AFragment;

import unnamed.BaseEvent;

public class AddFragmentEvent extends BaseEvent {
    public Class<? extends AFragment> fragment;

    public AddFragmentEvent(Class<? extends AFragment> cls) {
        this.fragment = cls;
    }
}
