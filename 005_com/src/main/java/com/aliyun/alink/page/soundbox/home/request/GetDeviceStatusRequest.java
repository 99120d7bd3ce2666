/*
 * getDeviceStatus request with its response typed as DeviceStatus. setUUID passes a new one-entry
 * map holding the uuid to setParams and returns the request for chaining.
 */
package com.aliyun.alink.page.soundbox.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceStatusRequest extends ALinkRequest {
    public GetDeviceStatusRequest() {
        super();
        setMethod("getDeviceStatus");
        setContext(DeviceStatus.class);
    }

    public GetDeviceStatusRequest setUUID(String UUID) {
        Map<String, Object> paramMap = new HashMap<>(1);
        paramMap.put("uuid", UUID);
        setParams(paramMap);
        return this;
    }
}
