/*
 * Builds an MTOP device set-status request that writes the "CacheFile" attribute. The instance
 * initializer nests nestedMap under CacheFile.value and lists the attribute in "attrSet". The
 * setters fill nestedMap, and buildParams then turns the whole paramMap into a JSON string with
 * fastjson and hands it to setSetParams. buildParams must therefore run after every setter.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class CacheFileMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {

    public static final String TAG = "MtopRequest-CacheFile";

    /**
     * Values meant for setAction.
     */
    public static final String ACTION_NEW = "new";
    public static final String ACTION_RETRY = "retry";

    /**
     * Every setter writes into this map, which paramMap holds under CacheFile.value.
     */
    Map<String, Object> nestedMap = new NonNumberMap();

    /**
     * 请求参数
     */
    public transient Map<String, Object> paramMap = new NonNumberMap();

    {
        Map<String, Object> map = new HashMap<String, Object>(1);
        map.put("value", nestedMap);
        paramMap.put("CacheFile", map);
        // attrSet names the single attribute carried in the payload.
        paramMap.put("attrSet", new String[]{"CacheFile"});
    }

    public void buildParams() {
        // The JSON reflects paramMap at the moment of the call; setters called afterwards are not
        // sent unless buildParams runs again.
        setSetParams(JSON.toJSONString(paramMap));
    }

    public CacheFileMtopRequest setAction(String action) {
        nestedMap.put("action", action);
        return this;
    }

    public CacheFileMtopRequest setType(int type) {
        nestedMap.put("type", type);
        return this;
    }

    public CacheFileMtopRequest setId(long id) {
        nestedMap.put("id", id);
        return this;
    }

    public CacheFileMtopRequest setName(String name) {
        nestedMap.put("name", name);
        return this;
    }

    public CacheFileMtopRequest setPlayUrl(String playUrl) {
        nestedMap.put("playUrl", playUrl);
        return this;
    }

    public CacheFileMtopRequest setLogo(String logo) {
        nestedMap.put("logo", logo);
        return this;
    }

    public CacheFileMtopRequest setArtist(String artist) {
        nestedMap.put("artist", artist);
        return this;
    }

    public CacheFileMtopRequest setCollectionName(String collectionName) {
        nestedMap.put("collectionName", collectionName);
        return this;
    }
}
