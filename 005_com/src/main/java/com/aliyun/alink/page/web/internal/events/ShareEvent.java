/*
 * Carries one share request from a web page as the method string, its parsed parameters and the
 * bridge callback, kept in the inherited cb field so whoever handles the event can reply.
 */
package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.framework.AWVEvent;

import java.util.Map;

/**
 * H5页面分享Event
 * <p>
 * - method      分享形式 (show, hide)
 * - params      分享参数
 */

public class ShareEvent extends AWVEvent {
    public String method;
    public Map<String, Object> params;

    public ShareEvent(String method, Map<String, Object> params, WVCallBackContext cb) {
        this.method = method;
        this.params = params;
        this.cb = cb;
    }
}
