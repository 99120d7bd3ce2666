/*
 * Builds the request that starts a device upgrade. The constructor creates one parameter map and
 * registers it with setParams. setUUID and setVersion then put their values into that same map, in
 * any order.
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 提交版本升级执行
 */
public class UpgradeRequest extends ALinkRequest {
    public static final String METHOD = "ota/upgradeDevice";
    private Map<String, String> map;

    public UpgradeRequest() {
        super(METHOD);
        map = new HashMap<String, String>(2);
        setParams(map);
    }

    public UpgradeRequest setUUID(String uuid){
        // Calling a setter again overwrites the earlier value under the same key.
        map.put("uuid", uuid);
        return this;
    }

    public UpgradeRequest setVersion(String version){
        map.put("version", version);
        return this;
    }
}
