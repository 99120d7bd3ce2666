package com.aliyun.alink.alirn.cache;

/**
 * Receives a plugin's config as a JSON string (empty when unknown).
 */
public interface CachePluginConfigCallback {
    void onConfigReady(String result);
}
