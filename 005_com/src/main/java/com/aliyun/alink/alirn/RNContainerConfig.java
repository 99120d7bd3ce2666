package com.aliyun.alink.alirn;

import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

/**
 * What a page hands its RN container: the back handler, the native-module exception handler and
 * the loading-status listener.
 */
public interface RNContainerConfig {
    DefaultHardwareBackBtnHandler getDefaultHardwareBackBtnHandler();

    NativeModuleCallExceptionHandler getNativeModuleCallExceptionHandler();

    OnLoadingStatusChangedListener getOnLoadingStatusChangedListener();
}
