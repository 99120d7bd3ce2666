/*
 * Bus event carrying a delegation code and the JSON string a native page passes to the web page;
 * the fields start as 0 and null.
 */
package com.aliyun.alink.events;

import unnamed.BaseEvent;

/**
 * Bundle代理消息通知
 */
public class BundleDelegateEvent extends BaseEvent {
    // 委派码
    private int postCode;

    // 委托后，原生页面传给H5的值
    private String postJson;


    public int getPostCode() {
        return postCode;
    }

    public void setPostCode(int postCode) {
        this.postCode = postCode;
    }

    public String getPostJson() {
        return postJson;
    }

    public void setPostJson(String postJson) {
        this.postJson = postJson;
    }
}
