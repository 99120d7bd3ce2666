/*
 * Base for bus events that carry a WindVane callback context, null until set.
 */
package com.aliyun.alink.framework;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import unnamed.BaseEvent;

/**
 * AWVEvent用于在全局通道上响应WindVane(Web与Native通信框架)的请求
 */
public abstract class AWVEvent extends BaseEvent {
    public WVCallBackContext cb = null;
}
