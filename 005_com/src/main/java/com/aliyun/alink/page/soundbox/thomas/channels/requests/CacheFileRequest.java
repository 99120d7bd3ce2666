/*
 * Builds a device-status request that writes one "CacheFile" attribute. The constructor nests
 * nestedMap inside paramMap under CacheFile.value and names CacheFile in attrSet. The chained
 * setters then fill nestedMap, and paramMap sees those entries because it holds the same map
 * object.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.HashMap;
import java.util.Map;

public class CacheFileRequest extends TRequest {
    public static final String ACTION_RETRY = "retry";
    public static final String ACTION_NEW = "new";

    /**
     * Holds the CacheFile value fields. paramMap references this map rather than a copy, so
     * entries added after construction still end up in the request.
     */
    Map<String, Object> nestedMap = new NonNumberMap();

    public CacheFileRequest() {
        setMethod("setDeviceStatus");
        Map innerMap = new HashMap<String, Object>(1);
        // The value wrapper has exactly one entry, so the capacity hint of 1 fits.
        innerMap.put("value", nestedMap);
        paramMap.put("CacheFile", innerMap);
        paramMap.put("attrSet", new String[]{"CacheFile"});
    }

    /**
     * The action is free text; ACTION_RETRY and ACTION_NEW are the values this class names. Each
     * call overwrites the previous action.
     */
    public CacheFileRequest setAction(String action) {
        nestedMap.put("action", action);
        return this;
    }

    /**
     * Each setter returns this so calls can be chained, and a repeated key replaces the earlier
     * value.
     */
    public CacheFileRequest setType(int type) {
        nestedMap.put("type", type);
        return this;
    }

    public CacheFileRequest setId(long id) {
        nestedMap.put("id", id);
        return this;
    }

    public CacheFileRequest setName(String name) {
        nestedMap.put("name", name);
        return this;
    }

    public CacheFileRequest setPlayUrl(String playUrl) {
        nestedMap.put("playUrl", playUrl);
        return this;
    }

    public CacheFileRequest setLogo(String logo) {
        nestedMap.put("logo", logo);
        return this;
    }

    public CacheFileRequest setArtist(String artist) {
        nestedMap.put("artist", artist);
        return this;
    }

    public CacheFileRequest setCollectionName(String collectionName) {
        nestedMap.put("collectionName", collectionName);
        return this;
    }
}
