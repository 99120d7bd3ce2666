// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import java.util.Map;

/** Defaults of a native module: no constants, nothing to set up or tear down. */
public abstract class BaseJavaModule implements NativeModule {
    public Map<String, Object> getConstants() {
        return null;
    }

    @Override
    public void initialize() {
    }

    @Override
    public boolean canOverrideExistingModule() {
        return false;
    }

    @Override
    public void onCatalystInstanceDestroy() {
    }
}
