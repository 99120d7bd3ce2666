package com.aliyun.alink.start;

import android.hardware.Camera;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;

/**
 * The phone's back camera: Robolectric's camera, remembering the one the app opened last ({@link AppDriver#camera});
 * a picture taken is the JPEG of what it looks at ({@link AppDriver#poster}).
 */
@Implements(Camera.class)
public class PhoneCamera extends ShadowCamera {
    static volatile Camera opened;
    static volatile byte[] picture = new byte[0];
    @org.robolectric.annotation.RealObject
    private Camera camera;

    @Implementation
    protected void takePicture(Camera.ShutterCallback shutter, Camera.PictureCallback raw, Camera.PictureCallback jpeg) {
        if (shutter != null) {
            shutter.onShutter();
        }
        if (raw != null) {
            raw.onPictureTaken(new byte[0], camera);
        }
        if (jpeg != null) {
            jpeg.onPictureTaken(picture.clone(), camera);
        }
    }

    @org.robolectric.annotation.Resetter
    public static void reset() {
        picture = new byte[0];
    }

    @Implementation
    protected static Camera open(int cameraId) {
        opened = ShadowCamera.open(cameraId);
        return opened;
    }
}
