package com.aliyun.alink.sdk.net.anet;

/**
 * 异步调用的监听器
 */

public interface IConnectListener {
    /**
     * 成功的回调
     * @param request 参数
     * @param response 返回值
     */
    void onSuccess(ARequest request, AResponse response);

    /**
     * 失败的回调
     * @param request   参数
     * @param error     错误
     */
    void onFailed(ARequest request, String error);

    /**
     * 网络不好的回调
     * @param request 参数
     */
    void onBadNetwork(ARequest request);

    /**
     * 是否需要进行UI安全处理
     * @return 是否需要
     */
    boolean needUISafety();
}
