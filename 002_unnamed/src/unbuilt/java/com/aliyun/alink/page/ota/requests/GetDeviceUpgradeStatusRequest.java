/*
 * Builds an ALink request for the method ota/getDeviceUpgradeStatus, carrying a device uuid and a
 * version in its parameter map.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceUpgradeStatusRequest extends ALinkRequest {
    public final static String METHOD = "ota/getDeviceUpgradeStatus";

    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceUpgradeStatusRequest() {
        super(METHOD);
        setParams(params);
    }

    public GetDeviceUpgradeStatusRequest setUUID(String uuid) {
        params.put("uuid", uuid);

        return this;
    }

    /**
     * Like setUUID, this returns this, so both values can be set in one chained expression before
     * sending.
     */
    public GetDeviceUpgradeStatusRequest setVersion(String version) {
        params.put("version", version);

        return this;
    }
}
