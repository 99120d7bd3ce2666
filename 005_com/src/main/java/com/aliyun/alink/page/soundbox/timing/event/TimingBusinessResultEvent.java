/*
 * Event carrying the outcome of a timing business call: the method name, its data and the
 * ALinkResponse result. post wraps them and sends them under the given event id.
 */
package com.aliyun.alink.page.soundbox.timing.event;

import com.aliyun.alink.AlinkApplication;
import com.aliyun.alink.business.alink.ALinkResponse;

import unnamed.BaseEvent;

public class TimingBusinessResultEvent extends BaseEvent {

    public String method = null;
    public Object data = null;
    public ALinkResponse.Result result = null;

    public TimingBusinessResultEvent(String m, Object d, ALinkResponse.Result r) {
        method = m;
        data = d;
        result = r;
    }

    public static void post(int id, String m, Object d, ALinkResponse.Result r) {
        AlinkApplication.postEvent(id, new TimingBusinessResultEvent(m, d, r));
    }
}
