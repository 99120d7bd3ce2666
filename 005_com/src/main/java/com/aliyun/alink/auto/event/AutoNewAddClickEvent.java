/*
 * Event carrying one BaseAutoFragment.CreateType in a public field.
 */
package com.aliyun.alink.auto.event;

import com.aliyun.alink.auto.fragment.BaseAutoFragment;

import unnamed.BaseEvent;

public class AutoNewAddClickEvent extends BaseEvent {
    public BaseAutoFragment.CreateType type;
}
