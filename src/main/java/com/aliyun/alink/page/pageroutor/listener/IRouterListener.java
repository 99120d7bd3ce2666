package com.aliyun.alink.page.pageroutor.listener;

import android.content.Context;

/**
 * Hears how a navigation goes: the route config being loaded from the server, loaded, failed,
 * and the start and end of the jump to the page.
 */
public interface IRouterListener {
    void beginSkip();

    void endSkip();

    void loadingConfig(Context context);

    void loadConfigSuccess(Context context);

    void loadConfigFail(String url, Context context, String productKey, String deviceId);
}
