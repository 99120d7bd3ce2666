/*
 * Builds the same GetCacheFileList payload as the Mtop variant, but hands the nested map directly
 * to ALinkRequest.setParams instead of a JSON string. Fields are read only when buildParams runs,
 * so the setters must come first.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.aliyun.alink.business.alink.ALinkRequest;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CacheListRequest extends ALinkRequest {

    private String uuid;
    private String from;
    private String direct = "1";
    private String size = "8";
    private String type;

    public CacheListRequest() {
        // The constructor fixes the remote method name; the payload's attrSet selects which
        // attribute the status call acts on.
        super("setDeviceStatus");
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void buildParams() {
        Map<String, Object> paramsMap = new HashMap<String, Object>();
        paramsMap.put("uuid", uuid);

        Map<String, Object> queryMap = new HashMap<String, Object>();
        queryMap.put("from", from);
        queryMap.put("direct", direct);
        queryMap.put("size", size);
        queryMap.put("type", type);

        Map<String, Object> attrMap = new HashMap<String, Object>();
        attrMap.put("value", queryMap);
        // The timestamp is taken when buildParams runs, in milliseconds.
        attrMap.put("when", new Date().getTime());
        paramsMap.put("GetCacheFileList", attrMap);

        List<String> attrSet = new ArrayList<String>(2);
        attrSet.add("GetCacheFileList");
        paramsMap.put("attrSet", attrSet);

        // The map itself is passed, so any conversion to text is left to ALinkRequest.
        setParams(paramsMap);
    }
}
