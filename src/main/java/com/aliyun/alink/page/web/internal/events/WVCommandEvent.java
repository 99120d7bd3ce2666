package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import java.util.Map;

import unnamed.BaseEvent;

/**
 * A command that a web page sent through the hybrid bridge ("pushWebView", "popWebView" ...),
 * posted on the page's channel with its parameters and the page's callback.
 */
public class WVCommandEvent extends BaseEvent {
    public final String mAction;
    public final Map<String, Object> mParams;
    public final WVCallBackContext mCallback;

    public WVCommandEvent(String action, Map<String, Object> params, WVCallBackContext callback) {
        mAction = action;
        mParams = params;
        mCallback = callback;
    }
}
