// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Gets exceptions thrown by native module calls. */
public interface NativeModuleCallExceptionHandler {
    void handleException(Exception e);
}
