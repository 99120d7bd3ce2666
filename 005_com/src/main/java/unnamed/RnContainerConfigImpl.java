/*
 * Holds the back-button handler, native-module exception handler and loading-status listener that
 * a React Native container reads through the RNContainerConfig getters. The first two setters
 * return this for chaining, while the loading listener setter returns void and so needs its own
 * statement. Unset values are returned as null.
 */
package unnamed;

import com.aliyun.alink.alirn.RNContainerConfig;
import com.aliyun.alink.alirn.launch.OnLoadingStatusChangedListener;
import com.facebook.react.bridge.NativeModuleCallExceptionHandler;
import com.facebook.react.modules.core.DefaultHardwareBackBtnHandler;

public class RnContainerConfigImpl implements RNContainerConfig {
    /**
     * Package-private fields, so classes in the same package can also read or replace them
     * directly.
     */
    DefaultHardwareBackBtnHandler defaultBackButtonHandler;
    NativeModuleCallExceptionHandler nativeModuleExceptionHandler;
    OnLoadingStatusChangedListener loadingStatusListener;

    public RnContainerConfigImpl setDefaultHardwareBackBtnHandler(DefaultHardwareBackBtnHandler defaultBackButtonHandler) {
        this.defaultBackButtonHandler = defaultBackButtonHandler;
        return this;
    }

    public RnContainerConfigImpl setNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler nativeModuleExceptionHandler) {
        this.nativeModuleExceptionHandler = nativeModuleExceptionHandler;
        return this;
    }

    public void setOnLoadingStatusChangedListener(OnLoadingStatusChangedListener loadingStatusListener) {
        this.loadingStatusListener = loadingStatusListener;
    }


    @Override
    public DefaultHardwareBackBtnHandler getDefaultHardwareBackBtnHandler() {
        return defaultBackButtonHandler;
    }

    @Override
    public NativeModuleCallExceptionHandler getNativeModuleCallExceptionHandler() {
        return nativeModuleExceptionHandler;
    }

    @Override
    public OnLoadingStatusChangedListener getOnLoadingStatusChangedListener() {
        return loadingStatusListener;
    }
}
