/*
 * Builds an ALink request for the method getDeviceDetailInfo, whose only parameter, uuid, is
 * filled in through a chainable setter.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceDetailRequest extends ALinkRequest {
    public final static String METHOD = "getDeviceDetailInfo";

    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceDetailRequest() {
        super(METHOD);
        setParams(params);
    }

    /**
     * Stores the argument under the key uuid and returns this, so calls can be chained.
     */
    public GetDeviceDetailRequest setUUID(String iotId) {
        params.put("uuid", iotId);
        return this;
    }
}
