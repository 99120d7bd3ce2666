/*
 * Reports the outcome of an MTop request, handing the request and its response to either method.
 */
package com.aliyun.alink.page.health.main.request;

import com.aliyun.alink.business.mtop.IMTopRequest;
import com.aliyun.alink.business.mtop.MTopResponse;

public interface HMTopReqestCallBack {
    void onSuccess(IMTopRequest request, MTopResponse response);
    void onFailed(IMTopRequest request, MTopResponse response);
}
