// Stand-in for the remote-assistance SDK's camera listener: the callbacks this project's camera preview sends and receives.
package com.zalnolio.smartsdk.camera;

public interface CameraListener {
    void notifyPauseState(boolean paused);

    void onCameraStatus(int cameraId, boolean open);

    /** An encoded preview frame to send: its bytes, size, quality and running count. */
    void onCameraPreviewFrame(byte[] data, int width, int height, int quality, int count);

    void onPictureSaved(boolean saved);
}
