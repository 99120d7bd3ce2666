/*
 * Builds an ALink request from flat key-value parameters plus the uuid, with no value wrapping and
 * no attribute list; the one-argument constructor uses the setDeviceStatus method.
 */
package com.aliyun.alink.page.ipc.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.HashMap;

public class SimpleBusinessRequest extends ALinkRequest {
    private HashMap<String, Object> params = new HashMap<String, Object>();
    private String uuid = null;

    public SimpleBusinessRequest(String uuid) {
        this("setDeviceStatus", uuid);
    }

    public SimpleBusinessRequest(String method, String uuid) {
        super(method);
        this.uuid = uuid;
    }

    public void addKVParam(String key, Object value) {
        this.params.put(key, value);
    }

    @Override
    public String generateRequest() {
        // The uuid is put last, so it overrides any "uuid" added through addKVParam.
        params.put("uuid", uuid);
        setParams(params);
        return super.generateRequest();
    }
}
