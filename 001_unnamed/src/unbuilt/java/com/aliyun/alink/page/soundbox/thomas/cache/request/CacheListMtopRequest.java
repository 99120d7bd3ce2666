/*
 * Builds a device set-status request body asking for a page of cached files. buildParams reads the
 * uuid and the query fields at the moment it is called, nests the query under "value" with a
 * "when" timestamp inside a "GetCacheFileList" entry, adds an attrSet naming that same entry, and
 * stores the result as a JSON string through setSetParams. Call the setters before buildParams,
 * because later setter calls do not change params already stored.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class CacheListMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    public static final String TAG = "MtopRequest-" + "CacheList";
    private String uuid;
    private String from;
    /**
     * The direct and size fields default to "1" and "8" and are sent as strings; only size can be
     * overridden.
     */
    private String direct = "1";
    private String size = "8";
    private String type;

    @Override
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
        // The "when" value is in milliseconds, unlike the delete requests, which send seconds.
        attrMap.put("when", new Date().getTime());
        paramsMap.put("GetCacheFileList", attrMap);

        List<String> attrSet = new ArrayList<String>(2);
        attrSet.add("GetCacheFileList");
        paramsMap.put("attrSet", attrSet);

        // If serialization throws, the error is only logged and an empty string is stored as the
        // params.
        String json = "";
        try {
            json = JSON.toJSONString(paramsMap);
        } catch (Exception e) {
            ALog.i(TAG, "Parse Request JsonString Error:" + e.toString());
        }
        this.setSetParams(json);
    }
}
