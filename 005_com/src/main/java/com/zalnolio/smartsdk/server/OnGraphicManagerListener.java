package com.zalnolio.smartsdk.server;

/**
 * Callbacks for camera and video-connection events: camera info, closing, capture, disconnection
 * and connect results.
 */
public interface OnGraphicManagerListener {
    
    void onCameraInfoRespond();
    
    void onCloseCamera();
    
    void onDisconnected();
    
    void onCameraTakePicture();
    
    void onVideoConnectResult(short result);
    
}
