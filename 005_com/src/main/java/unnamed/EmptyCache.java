/*
 * Implements the cache interface without storing anything: the file lookup returns an empty
 * string, and every async lookup answers its callback with an empty string.
 */
package unnamed;

import android.content.Context;

import com.aliyun.alink.alirn.cache.Cache;
import com.aliyun.alink.alirn.cache.CacheCallback;
import com.aliyun.alink.alirn.cache.CachePluginConfigCallback;
import com.aliyun.alink.alirn.cache.CachePluginDetailCallback;

public class EmptyCache implements Cache {
    @Override
    public String getCacheFile(Context context, String remoteUrl) {
        return "";
    }

    @Override
    public void getCacheFileAsync(Context context, String remoteUrl, String version, CacheCallback callback) {
        // The callback runs synchronously before this method returns, so callers waiting on it
        // proceed at once.
        callback.onFileReady("");
    }

    @Override
    public void getPluginDetailAsync(Context context, String pluginId, CachePluginDetailCallback callback) {
        callback.onDetailReady("");
    }

    @Override
    public void getPluginConfigAsync(Context context, String pluginId, String version, CachePluginConfigCallback callback) {
        callback.onConfigReady("");
    }
}
