/*
 * Builds the JSON parameter string for a "GetCacheFileList" device status request. The setters
 * fill the device and query fields, and buildParams then nests them under that attribute name with
 * a timestamp and passes the string to setSetParams. buildParams reads the fields only when it
 * runs, so every setter must be called before it.
 */
package com.aliyun.alink.page.soundbox.thomas.cache.request;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.utils.ALog;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

/**
 * 获取缓存列表Mtop请求
 *
 */

public class CacheListMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    public static final String TAG = "MtopRequest-CacheList";

    private String uuid;
    private String from;
    /**
     * direct has no setter, so it is always sent as "1"; size stays "8" unless setSize is called.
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

        Map<String, Object> valueMap = new HashMap<>();
        Map<String, Object> nameMap = new HashMap<>();
        Map<String, Object> setMap = new HashMap<>();

        List<String> attrSet = new ArrayList<>(2);
        valueMap.put("uuid", uuid);
        nameMap.put("from", from);
        nameMap.put("direct", direct);
        nameMap.put("size", size);
        nameMap.put("type", type);

        setMap.put("value", nameMap);
        // "when" is in milliseconds here, taken from the current Date.
        setMap.put("when", new Date().getTime());

        // The attribute name serves both as the key of the nested map and as the only entry of
        // attrSet.
        valueMap.put("GetCacheFileList", setMap);

        attrSet.add("GetCacheFileList");
        valueMap.put("attrSet", attrSet);


        // If serialization throws, the error is only logged and an empty string is passed on to
        // setSetParams.
        String setParams = "";
        try {
            setParams = JSON.toJSONString(valueMap);
        } catch (Exception e) {
            ALog.i(TAG, "Parse Request JsonString Error:" + e.toString());
        }
        setSetParams(setParams);
    }
}
