/*
 * Builds an ota/getDeviceUpgradeStatus request: the constructor passes the method name and
 * parameter map to the base request, and the two setters add uuid and version, each returning this
 * for chaining.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class GetDeviceUpgradeStatusRequest extends ALinkRequest {

    public static final String METHOD = "ota/getDeviceUpgradeStatus";

    private Map<String, String> params = new HashMap<String, String>();

    public GetDeviceUpgradeStatusRequest() {
        super(METHOD);
        setParams(params);
    }

    /**
     * 设备 UUID
     *
     */
    public GetDeviceUpgradeStatusRequest setUUID(String uuid) {
        params.put("uuid", uuid);
        return this;
    }

    /**
     * 固件版本
     *
     */
    public GetDeviceUpgradeStatusRequest setVersion(String version) {
        // Null is stored as given, as HashMap accepts null values.
        params.put("version", version);
        return this;
    }
    
}
