/*
 * Builds the call named getDeviceStatus, with DeviceStatus set as the context class, and lets the
 * caller chain setUUID to send the device uuid as its only parameter.
 */
package com.aliyun.alink.page.soundbox.thomas.home.requests;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceStatusRequest extends ALinkRequest {

    public GetDeviceStatusRequest() {
        setMethod("getDeviceStatus");
        setContext(DeviceStatus.class);
    }

    public GetDeviceStatusRequest setUUID(String uuid) {
        // Each call installs a new one-entry map, replacing any parameters set before.
        Map<String, Object> params = new HashMap<>(1);
        params.put("uuid", uuid);
        setParams(params);
        return this;
    }
}
