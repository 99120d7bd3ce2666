/*
 * Downloads one resource on a worker thread and hands the bytes to a WebListenerEx. It uses the
 * network proxy's SPDY path when a proxy exists and reports support for the URL, otherwise plain
 * HTTP. A SPDY response that is missing or not 200/304 is retried over HTTP. After timing and
 * status go to the performance monitor, the listener gets data and headers together with the
 * LockObject.
 */
package android.taobao.windvane.cache;

import android.taobao.windvane.config.GlobalConfig;
import android.taobao.windvane.connect.HttpConnector;
import android.taobao.windvane.connect.HttpRequest;
import android.taobao.windvane.connect.HttpResponse;
import android.taobao.windvane.connect.IResponse;
import android.taobao.windvane.connect.WVNetWorkProxy;
import android.taobao.windvane.connect.WebListenerEx;
import android.taobao.windvane.monitor.WVMonitorService;
import android.taobao.windvane.monitor.WVPerformanceMonitorInterface;
import android.taobao.windvane.thread.LockObject;
import android.taobao.windvane.util.TaoLog;

import java.util.Map;

public class WVResDownloader implements Runnable {
    private static String TAG = "WVResDownloader";
    private String url;
    private Map<String, String> httpHeaders;
    private LockObject lock;
    private WebListenerEx listener;
    /**
     * Static, so listener callbacks from all downloader instances run one at a time.
     */
    private static Object slock = new Object();

    public WVResDownloader(String url, Map<String, String> httpHeaders, WebListenerEx listener, LockObject lock, String pageUrl) {
        this.listener = listener;
        this.url = url;
        this.httpHeaders = httpHeaders;
        this.lock = lock;
    }

    @Override
    public void run() {
        long requestTime =  System.currentTimeMillis();
        DownloadResult  dResult = new DownloadResult();
        if (WVNetWorkProxy.getInstance().getNetWorkProxy() != null
            && WVNetWorkProxy.getInstance().getNetWorkProxy().isSupportSpdy(GlobalConfig.context, url)) {
            dResult = requestBySpdy(url);
        } else {
            dResult = requestByHttp(url);
        }
        long endTime = System.currentTimeMillis();
        long callTime = endTime - requestTime;

        if (WVMonitorService.getPerformanceMonitor() != null){
            WVMonitorService.getPerformanceMonitor().didResourceStartLoadAtTime(this.url, requestTime);
            WVMonitorService.getPerformanceMonitor().didResourceFinishLoadAtTime(this.url, endTime);
            WVMonitorService.getPerformanceMonitor().didGetResourceStatusCode(this.url, dResult.statusCode, 1, dResult.headers, dResult.netStat);
        }

        synchronized(slock) {
            if (listener != null) {
                listener.callback(dResult.data, dResult.headers, 1, this.lock);
            }
        }

        // With the listener cleared, running the same instance again still downloads but calls
        // back no one.
        listener = null;

        // isHttp starts true and only a successful SPDY response clears it, so an HTTP fallback is
        // logged as Http.
        String type = (dResult.isHttp) ? "Http" : "Spdy";
        if (TaoLog.getLogStatus()) {
            TaoLog.d(TAG, "NetWorkType: " + type + "   url ：" + url + "   cost time: " + callTime);
        }
    }

    private  DownloadResult requestByHttp(String url){
        DownloadResult result = new DownloadResult();

        HttpRequest request = new HttpRequest(url);
        request.setHeaders(this.httpHeaders);
        request.setRedirect(true);
        HttpConnector httpc = new HttpConnector();
        HttpResponse httpResponse = httpc.syncConnect(request);
        // A null response leaves statusCode at -1 and headers null, which takes the error branch
        // below.
        if (httpResponse != null) {
            result.headers = httpResponse.getHeaders();
            result.headers.put("url", url);
            result.statusCode = httpResponse.getHttpCode();
        }
        if (result.statusCode == 200 || result.statusCode == 304) {
            // Only 200 and 304 get the response-code header and a body; on any other status data
            // stays null and the listener receives null data.
            result.headers.put("response-code", String.valueOf(result.statusCode));
            result.data = httpResponse.getData();

        } else {
             if (lock != null) {
                 // Marks the lock failed so a WVCacheWrapperStream waiting on it returns end of
                 // stream.
                 lock.result = -1;
             }
            TaoLog.d(TAG, "http error url : " + url + "httpCode:" + result.statusCode + "\n Header:"
                                  + result.headers);
        }
        return result;
    }


    /**
     * Falls back to requestByHttp on a null response or a status other than 200/304, and the
     * fallback result replaces everything taken from SPDY, including netStat.
     */
    private DownloadResult requestBySpdy(String url){
        DownloadResult result = new DownloadResult();
        IResponse spdyResponse = WVNetWorkProxy.getInstance().getNetWorkProxy().getWebResourceResponse(GlobalConfig.context, url, this.httpHeaders, true, false , 1);
        if (spdyResponse != null) {
            result.statusCode = spdyResponse.getStatusCode();
            result.headers = spdyResponse.getHeadersMap();
            result.headers.put("url", url);
            if (result.statusCode == 200 || result.statusCode == 304) {
                result.headers.put("response-code", String.valueOf(result.statusCode));
                result.data = spdyResponse.getData();
                result.netStat= spdyResponse.mNetstat;
                result.isHttp = false;
            }else{
                result = requestByHttp(url);
            }

        }else {
            result = requestByHttp(url);
        }
        return result;
    }

    class DownloadResult {
        /**
         * Defaults describe a failed request: no data, status -1, no headers, no network stats,
         * fetched over HTTP.
         */
        byte[] data = null;
        int statusCode = -1;
        Map<String, String> headers = null;
        WVPerformanceMonitorInterface.NetStat netStat = null;
        boolean isHttp = true;

        private DownloadResult() {}
    }
}
