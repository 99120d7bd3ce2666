// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react;

import com.facebook.react.bridge.JavaScriptModule;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.List;

/** A set of native modules, JS module interfaces and view managers added to a React instance. */
public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);

    List<Class<? extends JavaScriptModule>> createJSModules();

    List<ViewManager> createViewManagers(ReactApplicationContext reactContext);
}
