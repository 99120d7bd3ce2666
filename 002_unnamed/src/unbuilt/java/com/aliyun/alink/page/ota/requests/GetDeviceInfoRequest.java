/*
 * Builds an ALink request for the method getDeviceInfo, with the device uuid as its only
 * parameter.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceInfoRequest extends ALinkRequest {
    public final static String METHOD = "getDeviceInfo";

    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceInfoRequest() {
        super(METHOD);
        setParams(params);
    }

    /**
     * Stores the argument under the key uuid and returns this, so calls can be chained.
     */
    public GetDeviceInfoRequest setUUID(String uuid) {
        params.put("uuid", uuid);

        return this;
    }
}
