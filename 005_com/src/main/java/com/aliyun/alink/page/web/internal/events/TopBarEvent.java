/*
 * Event pairing a NavigationBarPlugin action and its parameter map with the WindVane callback used
 * to answer it.
 */
package com.aliyun.alink.page.web.internal.events;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.aliyun.alink.container.web.wvplugin.plugins.component.NavigationBarPlugin;

import java.util.Map;

import unnamed.BaseEvent;

public class TopBarEvent extends BaseEvent {
    public WVCallBackContext cb;
    public NavigationBarPlugin.Action action;
    public Map<String, Object> params;

    public TopBarEvent(NavigationBarPlugin.Action action, Map<String, Object> params,
                       WVCallBackContext cb) {
        this.cb = cb;
        this.action = action;
        this.params = params;
    }

    /**
     * Answers through cb: true calls success(), false calls error(), neither with a payload. cb
     * must be non-null.
     */
    public void triggerCallback(boolean status) {
        if (status) {
            this.cb.success();
        } else {
            this.cb.error();
        }
    }
}
