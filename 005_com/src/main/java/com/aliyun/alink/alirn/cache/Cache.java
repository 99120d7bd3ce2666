/*
 * Declares a cache contract for plugin details, plugin configs and files, with results delivered
 * through callbacks except in getCacheFile.
 */
package com.aliyun.alink.alirn.cache;

import android.content.Context;

public interface Cache {

    void getPluginDetailAsync(Context context, String plugin, CachePluginDetailCallback callback);

    void getPluginConfigAsync(Context context, String url, String configId, CachePluginConfigCallback callback);

    @Deprecated
    String getCacheFile(Context context, String url);

    /**
     * Unlike getCacheFile, this also takes an etag and returns nothing.
     */
    void getCacheFileAsync(Context context, String url, String etag, CacheCallback callback);
}
