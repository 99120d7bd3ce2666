/*
 * Builds the request that cancels a device's upgrade, addressed by uuid. The method name is passed
 * unchanged to the ALinkRequest constructor.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 取消版本升级
 */
public class CancelUpgradeRequest extends ALinkRequest {
    /**
     * The method name is sent exactly as written.
     */
    public static final String METHOD = "ota/unUpgradeDevice";

    public CancelUpgradeRequest() {
        super(METHOD);
    }

    /**
     * Each call installs a new one-entry map, replacing any earlier params, and returns this for
     * chaining.
     */
    public CancelUpgradeRequest setUUID(String uuid){
        Map<String, String> map = new HashMap<String, String>(1);
        map.put("uuid", uuid);
        setParams(map);

        return this;
    }
}
