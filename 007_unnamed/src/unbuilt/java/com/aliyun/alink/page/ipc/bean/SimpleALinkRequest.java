/*
 * Builds an ALink request whose parameters are a uuid, an attribute list and settings each wrapped
 * as {"value": v}. generateRequest rebuilds this map on every call, passes it to setParams and
 * lets ALinkRequest produce the request text.
 */
package com.aliyun.alink.page.ipc.bean;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class SimpleALinkRequest extends ALinkRequest {

    private HashMap<String, Object> smartParamMap = new HashMap<String, Object>();
    private String uuid = null;
    private ArrayList<String> attrSet = null;

    /**
     * Defaults the method name to setDeviceStatus.
     */
    public SimpleALinkRequest(String uuid) {
        this("setDeviceStatus", uuid);

    }

    public SimpleALinkRequest(String method, String uuid) {
        super(method);
        this.uuid = uuid;
        this.attrSet = new ArrayList<String>();
    }

    public void addKVParam(String key, Object value) {
        this.smartParamMap.put(key, value);

    }

    public void addAttrSet(ArrayList<String> attrSet) {
        this.attrSet = attrSet;
    }

    @Override
    public String generateRequest() {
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
        // Settings added after one generateRequest appear only in the next call, since the map is
        // rebuilt from smartParamMap each time.
        setParams(mp);
        return super.generateRequest();
    }

}
