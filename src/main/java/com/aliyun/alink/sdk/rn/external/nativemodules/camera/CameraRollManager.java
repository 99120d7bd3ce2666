package com.aliyun.alink.sdk.rn.external.nativemodules.camera;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

/**
 * The photo library module of React Native pages, registered as "CameraRollManager".
 */
public class CameraRollManager extends ReactContextBaseJavaModule {

    public CameraRollManager(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return "CameraRollManager";
    }
}
