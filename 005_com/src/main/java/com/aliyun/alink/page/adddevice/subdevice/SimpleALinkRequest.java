/*
 * Builds the parameters of an ALink request for one device. They hold the device uuid, an attrSet
 * list, and each added key/value pair wrapped as {"value": v}. The map is assembled only inside
 * generateRequest, which sets it as the request's params and then lets the superclass produce the
 * request.
 */
package com.aliyun.alink.page.adddevice.subdevice;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;

public class SimpleALinkRequest extends ALinkRequest {
    private HashMap<String, Object> smartParamMap;
    private String uuid;
    private ArrayList<String> attrSet;

    public SimpleALinkRequest(String method, String uuid) {
        super(method);
        smartParamMap = new HashMap<String, Object>();
        this.uuid = uuid;
        this.attrSet = new ArrayList<String>();
    }

    /**
     * Uses the method name "setDeviceStatus".
     */
    public SimpleALinkRequest(String uuid) {
        this("setDeviceStatus", uuid);
    }

    /**
     * 设置KeyValue中的属性
     *
     * @param key   key
     * @param value value
     */
    public void addKVParam(String key, Object value) {
        smartParamMap.put(key, value);
    }

    /**
     * add AttrSet 属性
     *
     * @param attrSet attrSet
     */
    public void addAttrSet(ArrayList<String> attrSet) {
        // Replaces the stored list, keeping the caller's list by reference, rather than appending
        // to it.
        this.attrSet = attrSet;
    }

    @Override
    public String generateRequest() {
        // A new map is built on each call. A key/value pair named "uuid" or "attrSet" is put after
        // those entries and so replaces them. Example: key "A" with value 1 gives {uuid:...,
        // attrSet:[...], A:{value:1}}.
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            for (HashMap.Entry<String, Object> entry : smartParamMap.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                HashMap<String, Object> kvvalue = new HashMap<String, Object>();
                kvvalue.put("value", value);
                params.put(key, kvvalue);
            }
        }
        setParams(params);
        return super.generateRequest();
    }

}
