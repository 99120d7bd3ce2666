package com.aliyun.alink.page.pageroutor.listener;

/**
 * Answer to a route config request for one code: the config JSON, or failure.
 */
public interface ISingleRouterListener {
    void onSuccess(String code, String data);

    void onFail(String code);
}
