/*
 * Request for ota/getDeviceUpgradeInfo that carries the device uuid plus a fixed extend value of
 * "1".
 */
package com.aliyun.alink.business.ota.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceUpgradeInfoRequest extends ALinkRequest {
    public static final String METHOD = "ota/getDeviceUpgradeInfo";

    public GetDeviceUpgradeInfoRequest() {
        super(METHOD);
    }

    /**
     * Builds a fresh two-entry map on each call, so the extend flag is always sent alongside the
     * latest uuid.
     */
    public GetDeviceUpgradeInfoRequest setUUID(String uuid) {
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("extend", "1");
        map.put("uuid", uuid);
        setParams(map);

        return this;
    }
}
