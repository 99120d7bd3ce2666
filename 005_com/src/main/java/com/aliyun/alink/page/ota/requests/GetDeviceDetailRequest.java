/*
 * Builds a getDeviceDetailInfo request; the constructor hands its parameter map to the base
 * request and setUUID puts the device id in it under uuid.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceDetailRequest extends ALinkRequest {

    public static final String METHOD = "getDeviceDetailInfo";

    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceDetailRequest() {
        super(METHOD);
        setParams(params);
    }

    /**
     * 设备 UUID
     *
     */
    public GetDeviceDetailRequest setUUID(String uuid) {
        params.put("uuid", uuid);
        // Returns this so setters chain.
        return this;
    }
    
}
