// Stand-in for the barcode/QR scanning library: only the members this project calls.
package com.cyrarex.kakalib.business;

import android.graphics.Point;

import com.cyrarex.kaka.decode.DecodeResult;

/** What the scanner asks of the camera preview; each call says whether it was done. */
public interface KakaLibPreviewController {
    boolean invokeCameraPreviewMethod();

    boolean restartPreviewMode();

    boolean restartPreviewModeAndRequestOneFrame();

    boolean requestCameraFrame();

    boolean stopCameraFrame();

    boolean playLockAnim(DecodeResult result);

    boolean playScanSuccessSound();

    Point getPreviewSize();
}
