/*
 * Fetches a small text resource over HTTP synchronously and returns it as a string.
 * syncCdnResource turns a path starting with "/" into a full CDN URL, choosing the production host
 * when mIsPrd is set and a numbered daily host otherwise. syncCDN then sends the request, and
 * getContentType picks the charset used to decode the body. Failures are logged, and all failures
 * except exceptions are reported through UserTrackUtil under the caller's trackName.
 */
package com.taobao.wswitch.util;

import com.taobao.wswitch.business.ConfigContainer;

import java.util.List;
import java.util.Random;

import mtopsdk.common.util.TBSdkLog;

import unnamed.NetworkClient;
import unnamed.NetworkRequest;
import unnamed.NetworkResponse;
import unnamed.UrlNetworkRequest;
import unnamed.AndroidNetworkClient;

public class CdnResourceUtil {
    private static final String TAG = "wswitch.CdnResourceUtil";

    public static String syncCdnResource(String uri, String trackName) {
        String result = null;
        TBSdkLog.d(TAG, "[CdnResourceUtil] syncCdnResource urlPath:"
                + uri);
        String url = null;
        if (StringUtils.isBlank(uri)) {
            return result;
        }

        url = uri;

        // Only paths starting with "/" are prefixed; anything else is used as a full URL.
        if (url.startsWith("/")) {
            if (ConfigContainer.getInstance().mIsPrd) {
                url = "https://gw.alicdn.com/tfscom/" + url;
            } else {
                // Picks a host number from 1 to 4: nextInt -7 gives abs 7, 7 % 4 = 3, plus 1 = 4.
                url = String.format("http://img%d.daily.taobaocdn.net/tfscom", Math.abs(new Random().nextInt()) % 4 + 1) + url;
            }
        }
        result = syncCDN(url, trackName);
        return result;
    }

    /**
     * Returns null for a blank URL, a null response, a non-200 status or any exception. It returns
     * a string, possibly empty, only on status 200.
     */
    private static String syncCDN(String url, String trackName) {

        String result = null;

        if (StringUtils.isBlank(url)) {
            return result;
        }

        TBSdkLog.i(TAG, "[syncCDN] syncCDN url:" + url);
        NetworkResponse response = null;
        try {
            NetworkClient httpClient = new AndroidNetworkClient(ConfigContainer.getInstance().mGlobalContext);

            NetworkRequest httpRequest = new UrlNetworkRequest(url);
            httpRequest.setFollowRedirects(true);
            httpRequest.setBizId(4097);
            // ################
            // 使用http请求去获取啊
            // ################
            response = httpClient.syncSend(httpRequest, null);

            if (response == null) {
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[syncCDN]get content by http error,result is null!" + "url:" + url);
                }
                UserTrackUtil.commitFail(trackName, "response is null", url);

            } else if (response.getStatusCode() == 200) {
                // Starts empty so that an oversized or missing body still reads as a successful
                // but empty download; bodies up to 20480 bytes are decoded.
                result = "";
                if (response.getBytedata() != null && response.getBytedata().length <= 20 * 1024) {
                    result = new String(response.getBytedata(), getContentType(response));
                }
            } else {
                String detailInfo = response.getStatusCode() + "::"
                        + response.getDesc();
                if (TBSdkLog.isLogEnable(TBSdkLog.LogEnable.WarnEnable)) {
                    TBSdkLog.w(TAG, "[syncCDN]get content from cdn failed! url:" + url + ",detail:"
                            + detailInfo);
                }
                UserTrackUtil.commitFail(trackName, detailInfo, url);
            }
        } catch (Exception e) {

            // Exceptions, including decoding failures, are only logged; no failure is committed to
            // UserTrackUtil.
            TBSdkLog.w(TAG, "[syncCDN]get content from cdn exception,url:" + url + ",detail:", e);
            result = null;
        }
        return result;
    }

    /**
     * Returns UTF-8 only when there is exactly one Content-Type value and it contains utf-8 in any
     * case. Every other case, including a missing or repeated header, yields GBK.
     */
    private static String getContentType(NetworkResponse httpResponse) {
        String contentType = null;
        List<String> contentTypeList = httpResponse.getConnHeadFields().get("Content-Type");
        if (contentTypeList != null && contentTypeList.size() == 1) {
            contentType = contentTypeList.get(0);
        }
        if (contentType == null) {
            return "GBK";
        }
        if (contentType.toLowerCase().indexOf("utf-8") >= 0) {
            return "UTF-8";
        }
        if (contentType.toLowerCase().indexOf("gb2312") >= 0) {
            return "GBK";
        }
        if (contentType.toLowerCase().indexOf("gbk") >= 0) {
            return "GBK";
        }
        return "GBK";
    }

}
