package com.aliyun.alink.alirn.cache;

/**
 * Receives a plugin's detail as a JSON string (empty when unknown).
 */
public interface CachePluginDetailCallback {
    void onDetailReady(String result);
}
