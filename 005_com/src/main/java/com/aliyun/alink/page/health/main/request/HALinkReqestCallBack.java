/*
 * Reports the outcome of an ALink request, handing the request and its response to either method.
 */
package com.aliyun.alink.page.health.main.request;

import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;

public interface HALinkReqestCallBack {
    void onSuccess(ALinkRequest request, ALinkResponse response);
    void onFailed(ALinkRequest request, ALinkResponse response);
}
