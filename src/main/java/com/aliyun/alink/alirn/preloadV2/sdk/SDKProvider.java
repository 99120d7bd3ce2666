package com.aliyun.alink.alirn.preloadV2.sdk;

/**
 * Looks up the React Native SDK bundle: the default one, or a given version.
 */
public interface SDKProvider {
    void getDefaultSDK(SDKCallback callback);

    void getSDK(String version, SDKCallback callback);
}
