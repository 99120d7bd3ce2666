/*
 * Event that carries a WindVane callback context in its package-private cb field.
 */
package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import unnamed.BaseEvent;

public class AWVEvent extends BaseEvent {
    WVCallBackContext cb;
}
