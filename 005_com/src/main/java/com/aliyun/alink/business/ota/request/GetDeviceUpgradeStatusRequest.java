/*
 * Request for ota/getDeviceUpgradeStatus with uuid and version parameters; OTAChannel builds one
 * in getUpgradeStatusAsync.
 */
package com.aliyun.alink.business.ota.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceUpgradeStatusRequest extends ALinkRequest {
    public static final String METHOD = "ota/getDeviceUpgradeStatus";
    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceUpgradeStatusRequest() {
        super(METHOD);
        // Registers the field map up front; the chainable setters then put entries into that same
        // map, and setting a key twice overwrites it.
        setParams(params);
    }

    public GetDeviceUpgradeStatusRequest setUUID(String uuid) {
        params.put("uuid", uuid);

        return this;
    }

    public GetDeviceUpgradeStatusRequest setVersion(String version) {
        params.put("version", version);

        return this;
    }
}
