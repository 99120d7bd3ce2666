/*
 * Bundles a command string, its parameter string and the bridge callback to answer after the
 * command runs into a single BaseEvent.
 */
package com.aliyun.alink.page.h5;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import unnamed.BaseEvent;

public class VCREvent extends BaseEvent
{

    public String action = null;//命令字符串
    public String params = null;//命令传送的参数
    public WVCallBackContext cb = null;//命令执行后的回调

    public VCREvent(String action, String params, WVCallBackContext cb)
    {
        this.action = action;
        this.params = params;
        this.cb = cb;
    }
}
