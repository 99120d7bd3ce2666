/*
 * Builds the parameters of a device set-status request as a JSON string: a uuid, an attribute list
 * and any number of key-value settings, each value wrapped as {"value": v}. buildParams stores
 * that JSON in the request through setSetParams, while getParams returns the same JSON without
 * storing it. The stored parameters reflect only what was added before the last buildParams call.
 */
package com.aliyun.alink.page.ipc.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SimpleALinkMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private HashMap<String, Object> smartParamMap = new HashMap<String, Object>();
    private String uuid = null;
    private ArrayList<String> attrSet = null;

    public SimpleALinkMtopRequest(String uuid) {
        super();
        this.uuid = uuid;
        this.attrSet = new ArrayList<String>();
    }

    /**
     * A repeated key replaces the earlier value; a key named uuid or attrSet replaces those
     * entries, because settings are put after them.
     */
    public void addKVParam(String key, Object value) {
        this.smartParamMap.put(key, value);

    }

    /**
     * Replaces the list by reference, so later changes to the caller's list appear in the next
     * build.
     */
    public void addAttrSet(ArrayList<String> attrSet) {
        this.attrSet = attrSet;
    }

    public void buildParams() {
        HashMap<String, Object> mp = new HashMap<String, Object>();
        mp.put("uuid", uuid);
        mp.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            for (Map.Entry<String, Object> entry : smartParamMap.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                HashMap<String, Object> sp = new HashMap<String, Object>();
                sp.put("value", v);
                // Example: uuid "cam1" and addKVParam("Video_Quality", "2") produce
                // {"uuid":"cam1","attrSet":[],"Video_Quality":{"value":"2"}}, with keys in HashMap
                // order.
                mp.put(k, sp);
            }
        }
        this.setSetParams(JSON.toJSONString(mp));
    }

    public String getParams() {
        HashMap<String, Object> mp = new HashMap<String, Object>();
        mp.put("uuid", uuid);
        mp.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            for (Map.Entry<String, Object> entry : smartParamMap.entrySet()) {
                String k = entry.getKey();
                Object v = entry.getValue();
                HashMap<String, Object> sp = new HashMap<String, Object>();
                sp.put("value", v);
                mp.put(k, sp);
            }
        }
        return mp != null && !mp.isEmpty() ? JSON.toJSONString(mp) : "";
    }
}
