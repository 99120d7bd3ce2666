/*
 * Cache entry metadata extended with an open stream and a size. wrap copies metadata from a plain
 * WVFileInfo, and isExpired adds an HTML-specific window. wrapperResponse picks what to serve for
 * a URL. An HTML URL always starts a background download through WVCacheManager and is served from
 * cache only when an entry exists. Any other resource is served from cache on a hit; on a miss it
 * is fetched synchronously with the WebView's handler.
 */
package android.taobao.windvane.cache;

import android.taobao.windvane.connect.WVNetWorkProxy;
import android.taobao.windvane.monitor.WVMonitorService;
import android.taobao.windvane.util.CommonUtils;
import android.taobao.windvane.util.StorageMgr;
import android.taobao.windvane.util.TaoLog;
import android.taobao.windvane.util.WVUrlUtil;
import android.taobao.windvane.webview.WVWebView;
import android.text.TextUtils;
import android.webkit.WebView;

import java.io.InputStream;

public class WVWrapFileInfo extends WVFileInfo {

    public InputStream inputStream;
    public long size;

    private static String TAG = "WVWrapFileInfo";
    private static final long MAX_AGE_FOR_HTML = 1000 * 60 * 30;

    /**
     * An entry is expired once its expiry time has passed, or, for HTML, when that time lies more
     * than 30 minutes ahead. An HTML entry expiring in 40 minutes gives p = 2,400,000 ms, which is
     * above 1,800,000, so it counts as expired.
     */
    public boolean isExpired() {
        long p = this.expireTime - System.currentTimeMillis();
        return (p < 0) || CommonUtils.isHtml(this.mimeType) && (p > MAX_AGE_FOR_HTML);
    }

    public static WVWrapFileInfo wrap(WVFileInfo fileInfo) {
        // A null argument yields an entry with default fields; inputStream and size are never
        // copied, so they stay null and 0.
        WVWrapFileInfo wrap = new WVWrapFileInfo();
        if (fileInfo != null) {
            wrap.etag = fileInfo.etag;
            wrap.expireTime = fileInfo.expireTime;
            wrap.lastModified = fileInfo.lastModified;
            wrap.fileName = fileInfo.fileName;
            wrap.mimeType = fileInfo.mimeType;
            wrap.encoding = fileInfo.encoding;
        }
        return wrap;
    }

    public static WVWrapFileInfo wrapperResponse(WebView view, String url, String pageUrl) {
        WVWrapFileInfo WVWrapFileInfo = null;
        WVWrapFileInfo requestInfo = WVCacheManager.getInstance().getFromCache(url);
        if (WVUrlUtil.isHtml(url)) {
            if (TaoLog.getLogStatus()) {
                TaoLog.d(TAG, "debuginfo Wrap response is html, check and update in background. url: " + url);
            }
            // Starts even on a cache hit, so a cached HTML page is served right away while the
            // download runs.
            WVCacheManager.getInstance().downloadResource(url, requestInfo, pageUrl);
            if (requestInfo != null) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "debuginfo Wrap response is html, hit cache. url: " + url);
                }
                WVWrapFileInfo = requestInfo;
                if (WVMonitorService.getPerformanceMonitor() != null) {
                    if (url.equals(pageUrl)) {
                        WVMonitorService.getPerformanceMonitor().didGetPageStatusCode(url, 200, 2, "", "", "", null, null);
                    } else {
                        WVMonitorService.getPerformanceMonitor().didGetResourceStatusCode(url, 200, 2, null, null);
                    }
                }
            }
        } else {//资源的处理是同步的
            if (requestInfo == null) {
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "debuginfo Wrap response cache not exist or expired, sync from network. url: " + url);
                }
                // Skips the synchronous fetch when the cache lives on an SD card that fails the
                // check, which leaves a null result.
                if (!WVCacheManager.getInstance().isSDCard() || StorageMgr.checkSDCard()) {
                    // The view must be a WVWebView or the cast throws ClassCastException;
                    // requestInfo is always null at this point.
                    WVWrapFileInfo fileInfo = WVCacheManager.getInstance().syncGetFromCache(url, requestInfo, pageUrl, ((WVWebView)view).getWVHandler());
                    if (fileInfo != null && !TextUtils.isEmpty(fileInfo.mimeType)) {
                        WVWrapFileInfo = fileInfo;
                    }
                }
            } else {
                if (TaoLog.getLogStatus()) {
                    TaoLog.d(TAG, "debuginfo Wrap response hit cache. url: " + url);
                }
                if (WVMonitorService.getPerformanceMonitor() != null) {
                    WVMonitorService.getPerformanceMonitor().didGetResourceStatusCode(url, 200, 2, null, null);
                }
                if (WVNetWorkProxy.getInstance().getNetWorkProxy() != null) {
                    WVNetWorkProxy.getInstance().getNetWorkProxy().resetStat(url);
                }
                WVWrapFileInfo = requestInfo;
            }
        }

        return WVWrapFileInfo;
    }
}
