/*
 * Holds one player command: the action string, the raw JSON text exactly as the page sent it, and
 * the bridge callback stored in the inherited cb field.
 */
package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.framework.AWVEvent;

/**
 * VCR插件事件对象
 */

public class VCREvent extends AWVEvent {
    public String action = null;
    public String params = null;

    public VCREvent(String action, String params, WVCallBackContext cb) {
        this.action = action;
        this.params = params;
        this.cb = cb;
    }
}
