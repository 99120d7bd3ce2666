/*
 * Builds a "getDeviceStatus" request whose response is parsed as DeviceStatus for a single device.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceStatusRequest extends ALinkRequest{
    public GetDeviceStatusRequest() {
        setMethod("getDeviceStatus");
        setContext(DeviceStatus.class);
    }
    /**
     * Swaps in a fresh one-entry map holding only "uuid", discarding any parameters set earlier.
     */
    public GetDeviceStatusRequest setUUID(String uuid) {
        Map<String, Object> params = new HashMap<>(1);
        params.put("uuid", uuid);
        setParams(params);
        return this;
    }
}
