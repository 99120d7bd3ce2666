/*
 * Single method that sends an AConnect with its request, listener and status.
 */
package com.aliyun.alink.sdk.net.anet;

/**
 * 异步请求发送器， 由具体的网络库实现
 *
 */

public interface IConnectExecutor {

    void asyncSend(final AConnect connect);
}
