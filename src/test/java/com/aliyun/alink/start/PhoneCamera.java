package com.aliyun.alink.start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/** The phone's back camera: Robolectric's camera, remembering the one the app opened last ({@link AppDriver#camera}). */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    static volatile Camera opened;

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }
}
