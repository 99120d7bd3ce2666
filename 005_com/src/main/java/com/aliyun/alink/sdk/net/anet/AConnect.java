/*
 * Bundles one request with its listener, a response object and a send status, and is the unit that
 * IConnectExecutor sends and INet returns and retries. The request and listener are final, while
 * the response and status start as a fresh AResponse and waitingToSend.
 */
package com.aliyun.alink.sdk.net.anet;

/**
 * 链接
 */

public abstract class AConnect {

    public final ARequest request;
    public AResponse response = null;
    /**
     * Protected, so only subclasses and this package can change it, since no setter exists.
     */
    protected Status status = null;
    public final IConnectListener listener;

    public AConnect(ARequest request, IConnectListener listener) {
        this.request = request;
        this.listener = listener;
        status = Status.waitingToSend;  //初始化链接时的状态设置为等待发送
        response = new AResponse();     //新建响应实例
    }

    public ARequest getRequest() {
        return request;
    }

    public AResponse getResponse() {
        return response;
    }

    public IConnectListener getListener() {
        return listener;
    }

    public Status getStatus() {
        return status;
    }

    /**
     * 链接状态
     */
    public enum Status {
        waitingToSend,         // 等待发送
        waitingToComplete,     // 发送完毕，等待返回
        completed,             // 完成
    }

}
