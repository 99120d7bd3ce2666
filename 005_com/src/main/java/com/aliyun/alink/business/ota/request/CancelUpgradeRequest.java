/*
 * Request for the ota/unUpgradeDevice method, whose parameters are a single-entry map holding the
 * device uuid, set through the chainable setUUID.
 */
package com.aliyun.alink.business.ota.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class CancelUpgradeRequest extends ALinkRequest {
    /**
     * The method string is sent exactly as written.
     */
    public static final String METHOD = "ota/unUpgradeDevice";

    public CancelUpgradeRequest() {
        super(METHOD);
    }

    /**
     * Each call installs a new map, replacing any parameters set earlier.
     */
    public CancelUpgradeRequest setUUID(String uuid) {
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("uuid", uuid);
        setParams(map);

        return this;
    }
}
