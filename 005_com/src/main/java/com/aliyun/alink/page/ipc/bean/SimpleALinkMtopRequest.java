/*
 * Builds the parameter JSON for a device set-status request: a device uuid, a list of attributes,
 * and any number of key/value settings, each wrapped in an object with a single "value" entry.
 * Callers add settings with addKVParam, then call buildParams to hand the JSON to the parent
 * request's setSetParams, or call getParams to get the same JSON as a string.
 */
package com.aliyun.alink.page.ipc.bean;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class SimpleALinkMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    private HashMap<String, Object> smartParamMap = new HashMap<>();

    private String uuid;

    private ArrayList<String> attrSet = null;

    public SimpleALinkMtopRequest(String uuid){
        this.uuid = uuid;
        attrSet = new ArrayList<>();
    }

    /**
     * 添加参数
     * @param key
     * @param value
     */
    public void addKVParam(String key, Object value) {
        smartParamMap.put(key, value);
    }

    /**
     * 添加控制键
     * @param attrSet
     */
    public void addAttrSet(ArrayList<String> attrSet) {
        // Replaces the list made in the constructor rather than adding to it, and stores the
        // caller's list as passed.
        this.attrSet = attrSet;
    }

    /**
     * Example: uuid "u1", attrSet ["Pic_Revert"] and addKVParam("Pic_Revert", "1") give
     * {"uuid":"u1","attrSet":["Pic_Revert"],"Pic_Revert":{"value":"1"}}, with key order not fixed.
     * A setting keyed "uuid" or "attrSet" overwrites those entries, since settings are put last.
     */
    public void buildParams() {
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            Set<Map.Entry<String, Object>> entries = smartParamMap.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                HashMap<String, Object> temp = new HashMap<>();
                temp.put("value", value);
                params.put(key, temp);
            }
        }
        setSetParams(JSON.toJSONString(params));
    }

    public String getParams(){
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("uuid", uuid);
        params.put("attrSet", attrSet);
        if (smartParamMap.size() > 0) {
            Set<Map.Entry<String, Object>> entries = smartParamMap.entrySet();
            for (Map.Entry<String, Object> entry : entries) {
                String key = entry.getKey();
                Object value = entry.getValue();
                HashMap<String, Object> temp = new HashMap<>();
                temp.put("value", value);
                params.put(key, temp);
            }
        }
        if(params == null || params.isEmpty()){
            return "";
        }
        return JSON.toJSONString(params);
    }

}
