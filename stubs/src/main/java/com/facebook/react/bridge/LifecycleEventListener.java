// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** Hears the lifecycle of the hosting activity. */
public interface LifecycleEventListener {
    void onHostResume();

    void onHostPause();

    void onHostDestroy();
}
