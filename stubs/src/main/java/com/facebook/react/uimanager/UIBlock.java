// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.uimanager;

/** Work run on the UI thread with access to the native views. */
public interface UIBlock {
    void execute(NativeViewHierarchyManager nativeViewHierarchyManager);
}
