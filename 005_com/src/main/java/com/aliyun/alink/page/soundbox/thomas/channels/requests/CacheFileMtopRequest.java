/*
 * Builds a device set-status request that asks for a file to be cached. The fluent setters put
 * action, type, id, name, playUrl, logo, artist and collectionName into nestedMap. nestedMap sits
 * inside paramMap as CacheFile.value, next to an attrSet array naming CacheFile. buildParams turns
 * paramMap into JSON and hands it to setSetParams, so it has to run after the last setter.
 */
package com.aliyun.alink.page.soundbox.thomas.channels.requests;

import com.alibaba.fastjson.JSON;
import com.aliyun.alink.page.soundbox.thomas.util.NonNumberMap;

import java.util.HashMap;
import java.util.Map;

import cyvolor.mtop.alink.app.soundbox.core.MtopAlinkAppCoreDeviceSetStatusRequest;

public class CacheFileMtopRequest extends MtopAlinkAppCoreDeviceSetStatusRequest {
    public static final String TAG = "MtopRequest-CacheFile";

    public static final String ACTION_NEW = "new";
    public static final String ACTION_RETRY = "retry";


    public transient Map<String, Object> paramMap = new NonNumberMap();

    /**
     * Held by reference inside paramMap, so setters called after construction still change the
     * payload.
     */
    Map<String, Object> nestedMap = new NonNumberMap();

    public CacheFileMtopRequest() {
        final Map<String, Object> attrMap = new HashMap<String, Object>(1);
        attrMap.put("value", nestedMap);
        paramMap.put("CacheFile", attrMap);
        paramMap.put("attrSet", new String[]{"CacheFile"});
    }

    public void buildParams(){
        // Serializes the maps as they are at this moment; setter calls made afterwards need
        // another buildParams to reach the request.
        setSetParams(JSON.toJSONString(paramMap));
    }

    /**
     * ACTION_NEW and ACTION_RETRY are the two action values this class defines.
     */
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
