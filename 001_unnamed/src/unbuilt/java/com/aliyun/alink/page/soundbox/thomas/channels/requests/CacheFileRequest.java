/*
 * Carries the same "CacheFile" payload as a TRequest with method "setDeviceStatus". The
 * initializer nests nestedMap under CacheFile.value in the inherited paramMap and lists the
 * attribute in "attrSet". Each setter fills nestedMap and returns this, so calls can be chained.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.aliyun.alink.page.soundbox.thomas.common.requests.TRequest;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.HashMap;
import java.util.Map;

public class CacheFileRequest extends TRequest {

    public static final String ACTION_NEW = "new";
    public static final String ACTION_RETRY = "retry";

    /**
     * Shared with paramMap through the wrapper map built below, so the setters write straight into
     * the request's parameters.
     */
    Map<String, Object> nestedMap = new NonNumberMap();

    {
        setMethod("setDeviceStatus");
        Map<String, Object> map = new HashMap<String, Object>(1);
        // The single-entry map gives the payload its CacheFile.value nesting.
        map.put("value", nestedMap);
        paramMap.put("CacheFile", map);
        paramMap.put("attrSet", new String[]{"CacheFile"});
    }

    public CacheFileRequest setAction(String action) {
        nestedMap.put("action", action);
        return this;
    }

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
