// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.modules.core;

/** What the host does on back when the React app does not handle it. */
public interface DefaultHardwareBackBtnHandler {
    void invokeDefaultOnBackPressed();
}
