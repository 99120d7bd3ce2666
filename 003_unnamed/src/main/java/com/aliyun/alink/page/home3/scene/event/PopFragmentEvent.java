/*
 * Event object asking for the current fragment to be popped, naming that fragment by a string and
 * optionally carrying a PushFragmentEvent.
 */
package com.aliyun.alink.page.home3.scene.event;

import unnamed.BaseEvent;

/**
 * 当前的fragment出栈，返回上一层fragment
 */
public class PopFragmentEvent extends BaseEvent {
    public PopFragmentEvent() {
    }

    public PopFragmentEvent(String name) {
        mFragmentName = name;
    }

    PushFragmentEvent pushFragmentEvent;

    /**
     * Starts as an empty string, so the no-argument constructor still leaves a non-null name.
     */
    String mFragmentName = "";

    public PushFragmentEvent getPushFragmentEvent() {
        return pushFragmentEvent;
    }

    public void setPushFragmentEvent(PushFragmentEvent pushFragmentEvent) {
        this.pushFragmentEvent = pushFragmentEvent;
    }

    public String getmFragmentName() {
        return mFragmentName;
    }

    public void setmFragmentName(String mFragmentName) {
        this.mFragmentName = mFragmentName;
    }
}
