package com.aliyun.alink.business.bluetooth.listener;

/**
 * Callbacks for forwarding log, message, ready and receive events to the JS side.
 */
public interface IRNBridgeHandler {
    void notifyJsOnLog(String str);

    void notifyJsOnMessage(String str, String str2, String str3);

    void notifyJsOnReady();

    void notifyJsOnReceived(String str, String str2);
}
