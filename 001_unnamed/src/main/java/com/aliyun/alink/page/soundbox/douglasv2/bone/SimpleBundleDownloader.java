/*
 * Resolves a bundle URL to a local JavaScript file path. downloadAsync hands the work to
 * TaskExecutor as a BundleDownloadTask built from this downloader, its arguments and the callback.
 * resolveBundleFile does the lookup on the calling thread.
 */
package com.aliyun.alink.page.soundbox.douglasv2.bone;

import android.content.Context;

import com.aliyun.alink.alirn.cache.Cache;

import unnamed.BundleDownloadTask;
import unnamed.BundleFileDownloader;
import unnamed.CacheHolder;
import unnamed.RNUtils;
import unnamed.TaskExecutor;

public class SimpleBundleDownloader {

    public interface ISimpleBundleDownloadCallback {
        void onBundleDownloadCompleted(String filePath);
    }

    SimpleBundleDownloader() {
    }

    /**
     * 通过bundleUrl异步获取对应的js文件
     * @param callback 下载结果回调
     */
    public void downloadAsync(Context context, String bundleUrl, CacheHolder cdnCache, ISimpleBundleDownloadCallback callback) {
        TaskExecutor.submitTask(new BundleDownloadTask(this, context, bundleUrl, cdnCache, callback), false);
    }

    /**
     * Uses the CDN cache copy first and downloads only when that file is unavailable and the
     * network is up. cdnCache must not be null, since getCache is called on it unconditionally.
     */
    public String resolveBundleFile(Context context, String jsUrl, CacheHolder cdnCache) {
        String filePath = "";
        Cache fileCache = cdnCache.getCache();
        if(fileCache != null) {
            filePath = fileCache.getCacheFile(context, jsUrl);
        }
        if(!RNUtils.checkFileAvailable(filePath) && RNUtils.isNetWorkAvailable(context)) {
            BundleFileDownloader downloader = BundleFileDownloader.getInstance(context);
            try {
                filePath = downloader.downloadFile(context, jsUrl);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return filePath;
    }
}
