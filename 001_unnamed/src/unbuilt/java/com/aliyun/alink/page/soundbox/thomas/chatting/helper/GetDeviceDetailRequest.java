/*
 * Builds an ALink request for the getDeviceDetailInfo method. The parameter map is handed to the
 * base class in the constructor, so setUUID fills that same map and returns this for chaining.
 */
package com.aliyun.alink.page.soundbox.thomas.chatting.helper;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceDetailRequest extends ALinkRequest {
    public static final String METHOD = "getDeviceDetailInfo";
    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceDetailRequest() {
        super(METHOD);
        this.setParams(params);
    }

    public GetDeviceDetailRequest setUUID(String value) {
        params.put("uuid", value);
        return this;
    }
}
