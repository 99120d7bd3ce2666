/*
 * Carries the outcome of a timing network request (the interface it called, the returned data and
 * the result object) and posts it on the given channel through AlinkApplication.postEvent, so
 * listeners registered for this event class receive it.
 */
package com.aliyun.alink.page.timing.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;

import unnamed.BaseEvent;

public class TimingBusinessResultEvent extends BaseEvent {
    public TimingBusinessResultEvent(String method, Object data, ALinkResponse.Result result) {
        this.method = method;
        this.data = data;
        this.result = result;
    }

    // 网络请求的目标接口
    public String method = null;
    // 网络请求返回结果中的data数据
    public Object data = null;
    // 网络请求返回的result对象
    public ALinkResponse.Result result = null;

    public static void post(int channelId, String method, Object data, ALinkResponse.Result result) {
        AlinkApplication.postEvent(channelId, new TimingBusinessResultEvent(method, data, result));
    }
}
