/*
 * Base event that carries a WindVane callback context, which stays null until a caller sets it.
 */
package com.aliyun.alink.framework;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import unnamed.BaseEvent;

public abstract class AWVEvent extends BaseEvent {
    public WVCallBackContext cb = null;
}
