package com.aliyun.alink.alirn.preloadV2;

import com.aliyun.alink.alirn.preloadV2.sdk.SDKProvider;

/**
 * Settings of the V2 React Native instance pool: how many idle instances to keep, the module
 * they run and where the SDK bundle comes from.
 */
public interface PreloadConfiguration {
    int getInstanceNumber();

    SDKProvider getSDKProvider();

    String getModuleName();
}
