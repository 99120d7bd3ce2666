// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

/** A Java module the JS side can call. */
public interface NativeModule {
    String getName();

    void initialize();

    boolean canOverrideExistingModule();

    void onCatalystInstanceDestroy();
}
