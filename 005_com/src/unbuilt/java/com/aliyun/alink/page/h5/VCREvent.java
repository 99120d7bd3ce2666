/*
 * Event object carrying an action name, a params string and the WindVane callback context, all in
 * public mutable fields for whoever receives the event.
 */
package com.aliyun.alink.page.h5;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import unnamed.BaseEvent;

public class VCREvent extends BaseEvent {
    public String action = null;
    public String params = null;
    public WVCallBackContext cb = null;

    public VCREvent(String action, String params, WVCallBackContext cb) {
        super();
        this.action = action;
        this.params = params;
        this.cb = cb;
    }
}
