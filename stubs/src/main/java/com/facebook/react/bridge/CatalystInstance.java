// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import java.util.Collection;

/** The bridge between the native modules and the JS side. */
public interface CatalystInstance {
    void callFunction(ExecutorToken executorToken, String module, String method, ReadableArray arguments);

    <T extends JavaScriptModule> T getJSModule(Class<T> jsInterface);

    <T extends NativeModule> T getNativeModule(Class<T> nativeModuleInterface);

    Collection<NativeModule> getNativeModules();

    boolean isDestroyed();

    void destroy();
}
