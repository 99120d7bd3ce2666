/*
 * Callbacks that pass log text, coded tagged messages, a readiness signal and received values
 * keyed by notify id onward.
 */
package com.aliyun.alink.business.bluetooth.listener;

public interface IRNBridgeHandler {
    void notifyJsOnLog(String str);

    void notifyJsOnMessage(String code, String message, String tag);

    void notifyJsOnReady();

    void notifyJsOnReceived(String notifyId, String value);
}
