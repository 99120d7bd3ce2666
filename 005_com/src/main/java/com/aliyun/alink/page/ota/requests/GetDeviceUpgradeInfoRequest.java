/*
 * Builds the request that fetches a device's latest upgrade information. The request is keyed by
 * uuid, with extend always sent as "1".
 */
package com.aliyun.alink.page.ota.requests;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 获取设备最新版本信息
 */
public class GetDeviceUpgradeInfoRequest extends ALinkRequest {
    public static final String METHOD = "ota/getDeviceUpgradeInfo";

    public GetDeviceUpgradeInfoRequest() {
        super(METHOD);
    }

    /**
     * Each call replaces the params with a new map holding uuid and the fixed extend flag, then
     * returns this for chaining.
     */
    public GetDeviceUpgradeInfoRequest setUUID(String uuid){
        Map<String, String> map = new HashMap<String, String>(2);
        map.put("extend", "1");
        map.put("uuid", uuid);
        setParams(map);

        return this;
    }
}
