// Stand-in for React Native (no JS engine): only the members this project calls.
package com.facebook.react.bridge;

import android.app.Activity;

/** A native module that keeps the context it was made for. */
public abstract class ReactContextBaseJavaModule extends BaseJavaModule {
    private final ReactApplicationContext reactApplicationContext;

    public ReactContextBaseJavaModule(ReactApplicationContext reactContext) {
        this.reactApplicationContext = reactContext;
    }

    protected final ReactApplicationContext getReactApplicationContext() {
        return reactApplicationContext;
    }

    protected final Activity getCurrentActivity() {
        return reactApplicationContext != null ? reactApplicationContext.getCurrentActivity() : null;
    }
}
