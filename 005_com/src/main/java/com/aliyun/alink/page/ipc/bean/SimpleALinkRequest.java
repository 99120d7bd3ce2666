/*
 * Builds an ALink request whose params carry the uuid, an attribute list, and each added key/value
 * wrapped as {"value": v}. The wrapped map is passed to setParams just before the parent's
 * generateRequest produces the string. The method defaults to "setDeviceStatus".
 */
package com.aliyun.alink.page.ipc.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Alink 请求，通过 kv 设置数据
 */
public class SimpleALinkRequest extends ALinkRequest {

    private HashMap<String, Object> smartParamMap = new HashMap<>();
    private String uuid;
    private ArrayList<String> attrSet;

    public SimpleALinkRequest(String method, String uuid) {
        super(method);
        this.uuid = uuid;
        this.attrSet = new ArrayList<>();
    }

    public SimpleALinkRequest(String uuid) {
        this("setDeviceStatus", uuid);
    }

    public void addKVParam(String key, Object value) {
        smartParamMap.put(key, value);
    }


    public void addAttrSet(ArrayList<String> list) {
        // Replaces the whole list rather than appending; a null list ends up as a null "attrSet"
        // entry.
        attrSet = list;
    }

    /**
     * 构造请求参数，每个 kv 值包装为 {"value": 值}
     */
    @Override
    public String generateRequest() {
        // A fresh map is built on each call, so repeated calls give the same params.
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("uuid", uuid);
        hashMap.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            for (Map.Entry<String, Object> entry : smartParamMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                HashMap<String, Object> inMap = new HashMap<>();
                inMap.put("value", value);
                // For example, addKVParam("Power", 1) yields "Power" -> {"value": 1}; a key named
                // "uuid" or "attrSet" overwrites those entries because it is put later.
                hashMap.put(key, inMap);
            }
        }

        setParams(hashMap);
        return super.generateRequest();
    }


}
