/*
 * Device request that sends a uuid plus key-value pairs, with each value nested one level deep.
 */
package com.aliyun.alink.page.livePlayer.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;
import java.util.Map;

public class SimpleALinkRequest extends ALinkRequest {

    private String uuid;
    private HashMap<String, Object> smartParamMap = new HashMap<>();

    public SimpleALinkRequest(String method, String uuid) {
        super(method);
        this.uuid = uuid;
    }

    public SimpleALinkRequest(String uuid) {
        this("setDeviceStatus", uuid);
    }

    public void addKVParam(String key, Object value) {
        smartParamMap.put(key, value);
    }

    @Override
    public String generateRequest() {
        // Built fresh on every call, so repeated generation gives the same result. Each added pair
        // becomes key -> {value: v}; for example, addKVParam("k", 3) sends k as {value: 3} beside
        // uuid. A key named uuid is written after the uuid entry and replaces it.
        HashMap<String, Object> params = new HashMap<>();
        params.put("uuid", uuid);

        if (smartParamMap.size() > 0) {
            for (Map.Entry<String, Object> entry : smartParamMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                HashMap<String, Object> paramMap = new HashMap<>();
                paramMap.put("value", value);
                params.put(key, paramMap);
            }
        }

        setParams(params);
        return super.generateRequest();
    }
}
