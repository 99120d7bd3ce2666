package com.aliyun.alink.alirn.preloadV2.sdk;

/**
 * Receives the SDK found by an SDKProvider, or null when there is none.
 */
public interface SDKCallback {
    void onSDKReady(SDKInfo sdkInfo);
}
