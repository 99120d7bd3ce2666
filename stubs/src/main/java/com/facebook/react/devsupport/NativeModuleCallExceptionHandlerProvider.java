// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.devsupport;

import com.facebook.react.bridge.NativeModuleCallExceptionHandler;

/** The process-wide default handler of native module call exceptions. */
public class NativeModuleCallExceptionHandlerProvider {
    private static volatile NativeModuleCallExceptionHandler defaultHandler;

    public static void setDefaultNativeModuleCallExceptionHandler(NativeModuleCallExceptionHandler handler) {
        defaultHandler = handler;
    }

    public static NativeModuleCallExceptionHandler getDefaultNativeModuleCallExceptionHandler() {
        return defaultHandler;
    }
}
