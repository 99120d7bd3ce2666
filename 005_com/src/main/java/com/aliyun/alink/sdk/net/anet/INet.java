/*
 * Sends a request with a listener, returning its AConnect for later retry.
 */
package com.aliyun.alink.sdk.net.anet;

/**
 * 异步请求定义
 *
 */

public interface INet {

    AConnect asyncSend(ARequest request, IConnectListener listener);

    void retry(AConnect request);
}
