/*
 * Fetches web resources for the web-view network proxy interface through CacheNetwork and adapts
 * the results to IResponse. getWebResourceResponse first rewrites the URL with the image URL
 * strategy, then fetches it through a fresh CacheNetwork built for each call, and finally passes
 * the result to toIResponse. toIResponse returns null unless there is a non-empty body.
 * isSupportSpdy and resetStat delegate to static CacheNetwork methods.
 */
package android.taobao.windvane.extra.network;

import android.content.Context;
import android.net.Uri;
import android.taobao.windvane.connect.IResponse;
import android.taobao.windvane.connect.WVNetWorkProxyInterface;

import anetwork.channel.statist.StatisticData;

import com.taobao.tao.util.TBImageUrlStrategy;

import java.util.Map;

import mtopsdk.ncache.CacheNetwork;

import unnamed.NetworkResponse2;

public class SpdyNetworkProxy implements WVNetWorkProxyInterface {

    @Override
    public IResponse getWebResourceResponse(Context context, String url, Map<String, String> headers, boolean ignoreETag, boolean doNotCache,
            int bizId) {
        // The fetch, and any cache entry, uses the URL returned by convergenceUrl, not the one the
        // caller passed in.
        url = TBImageUrlStrategy.getInstance().convergenceUrl(url);
        NetworkResponse2 response = new CacheNetwork(context).get(url, headers, ignoreETag, doNotCache, bizId);
        return toIResponse(response);
    }

    private IResponse toIResponse(final NetworkResponse2 response) {
        IResponse result = null;
        // Returns null for a null response, a null body or a zero-length body, so a response with
        // a status code but 0 bytes looks the same to callers as no response.
        if (response != null && response.getBytedata() != null && response.getBytedata().length > 0) {
            result = new IResponse();
            result.setData(response.getBytedata());
            result.setDesc(response.getDesc());
            result.setStatusCode(response.getStatusCode());
            result.setHeadMap(response.getConnHeadFields());
            StatisticData statistics = response.getStatisticData();
            // Timing is copied only when both the statistics and mNetstat exist; otherwise the
            // result carries data and headers but no network stats.
            if (statistics != null && result.mNetstat != null) {
                result.mNetstat.dnsTime = statistics.dnsTime;
                result.mNetstat.firstDataTime = statistics.firstDataTime;
                result.mNetstat.isDNSTimeout = (short) statistics.isDNSTimeout;
                result.mNetstat.oneWayTime = statistics.oneWayTime_ANet;
                result.mNetstat.postBodyTime = statistics.postBodyTime;
                result.mNetstat.recDataTime = statistics.recDataTime;
                result.mNetstat.serverRT = statistics.serverRT;
                result.mNetstat.tcpLinkDate = statistics.tcpLinkDate;
                result.mNetstat.totalSize = statistics.totalSize;
                result.mNetstat.isSSL = statistics.isSSL;
                result.mNetstat.dataSpeed = statistics.dataSpeed;
                result.mNetstat.spdy = statistics.connType.getConnType();
            }
        }
        return result;
    }

    @Override
    public boolean isSupportSpdy(Context context, String url) {
        boolean result = false;
        Uri uri = Uri.parse(url);

        if (uri.isHierarchical()) {
            if ("http".equals(uri.getScheme()) || "https".equals(uri.getScheme())) {
                String host = uri.getHost();
                // The host is null when the URI has no authority part. Such URLs report false
                // without asking CacheNetwork.
                if (host != null) {
                    result = CacheNetwork.isSupportSpdy(host);
                }
            }
        }
        return result;
    }

    @Override
    public void resetStat(final String url) {
        // The URL is passed unchanged, without the convergenceUrl rewrite that
        // getWebResourceResponse applies.
        CacheNetwork.resetStat(url);
    }

}
