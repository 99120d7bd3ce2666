/*
 * Builds the "getDeviceStatus" call with DeviceStatus.class as its context; setUUID supplies its
 * only parameter.
 */
package com.aliyun.alink.page.soundbox.douglas.home.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.page.soundbox.douglas.home.modules.DeviceStatus;
import com.pnf.dex2jar2;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceStatusRequest extends ALinkRequest {

    public GetDeviceStatusRequest() {
        setMethod("getDeviceStatus");
        setContext(DeviceStatus.class);
    }

    /**
     * Wraps the id in a new one-entry map under "uuid" and passes it to setParams, returning this.
     */
    public GetDeviceStatusRequest setUUID(String uuid) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        Map map = new HashMap(1);
        map.put("uuid", uuid);
        setParams(map);
        return this;
    }
}
