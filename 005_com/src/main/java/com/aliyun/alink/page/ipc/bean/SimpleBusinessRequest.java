/*
 * Like the wrapped variant, but key/values go into params unwrapped, and uuid is added to the same
 * map only when the request is generated.
 */
package com.aliyun.alink.page.ipc.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;

/**
 * Alink 请求，通过 kv 设置数据
 */
public class SimpleBusinessRequest extends ALinkRequest {

    private HashMap<String, Object> params = new HashMap<>();
    private String uuid;

    public SimpleBusinessRequest(String method, String uuid) {
        super(method);
        this.uuid = uuid;
    }

    public SimpleBusinessRequest(String uuid) {
        this("setDeviceStatus", uuid);
    }

    public void addKVParam(String key, Object value) {
        params.put(key, value);
    }

    /**
     * 构造请求参数，附加 uuid
     */
    @Override
    public String generateRequest() {
        // Put last, so it overrides any "uuid" key added earlier; the entry stays in params after
        // the call.
        params.put("uuid", uuid);
        setParams(params);
        return super.generateRequest();
    }


}
