/*
 * Wraps a replaceable Cache and turns its raw string results into typed answers: plugin detail
 * text becomes a BundleInfo and plugin config text becomes a JSONObject. Each async method
 * forwards to the current Cache. Its callback maps empty or unparsable text to a null result, so
 * listeners must handle null.
 */
package com.aliyun.alink.alirn.cache;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BundleInfo;
import unnamed.EmptyCache;

public final class CacheHolder {
    private Cache cache;

    public void setCache(Cache cache) {
        this.cache = cache;
    }

    /**
     * With no cache set, a new EmptyCache is built on each call and is not stored, so a later
     * setCache applies from the next request on.
     */
    public Cache getCache() {
        if (cache == null) {
            return new EmptyCache();
        }
        return cache;
    }

    public void getPluginDetailAsync(Context pContext, final String pPluginId, final PluginDetailListener pListener) {
        getCache().getPluginDetailAsync(pContext, pPluginId, new CachePluginDetailCallback() {
            @Override
            public void onDetailReady(String result) {
                if (TextUtils.isEmpty(result)) {
                    pListener.onReady(null);
                } else {
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(result);
                    } catch (JSONException pE) {
                        pE.printStackTrace();
                    }

                    // A JSONException leaves resultJson null, so malformed text reaches the
                    // listener as null, the same as an empty result.
                    if (resultJson == null) {
                        pListener.onReady(null);
                    } else {
                        // Fields are copied exactly as written: the plugin id goes into version,
                        // "runtime" into name, "ver" into url and "sdkVer" into path. optString
                        // gives "" for an absent key, so a parsed object with none of these keys
                        // still yields a BundleInfo.
                        BundleInfo info = new BundleInfo();
                        info.version = pPluginId;
                        info.name = resultJson.optString("runtime");
                        info.url = resultJson.optString("ver");
                        info.path = resultJson.optString("sdkVer");

                        pListener.onReady(info);
                    }
                }
            }
        });
    }

    public void getPluginConfigAsync(Context pContext, String pPluginId, String pConfigId, final PluginConfigListener pListener) {
        // Same null rules as the detail path, but a parsed object is handed over without any field
        // checks.
        getCache().getPluginConfigAsync(pContext, pPluginId, pConfigId, new CachePluginConfigCallback() {
            @Override
            public void onConfigReady(String result) {
                if (TextUtils.isEmpty(result)) {
                    pListener.onReady(null);
                } else {
                    JSONObject resultJson = null;
                    try {
                        resultJson = new JSONObject(result);
                    } catch (JSONException pE) {
                        pE.printStackTrace();
                    }

                    if (resultJson == null) {
                        pListener.onReady(null);
                    } else {
                        pListener.onReady(resultJson);
                    }
                }
            }
        });
    }

    public interface PluginDetailListener {
        void onReady(BundleInfo pBundle);
    }

    public interface PluginConfigListener {
        void onReady(JSONObject pConfig);
    }

}
