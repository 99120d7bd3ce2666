package com.aliyun.alink.business.alink;

/**
 * Sees every ALink request just before it is sent, and may change its params.
 */
public interface IRequestWatcher {
    void onRequest(ALinkRequest request);
}
