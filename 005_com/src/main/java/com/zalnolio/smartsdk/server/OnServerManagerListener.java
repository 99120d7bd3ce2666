package com.zalnolio.smartsdk.server;

/**
 * Callbacks through which server-side events reach a listener: login, provider availability and
 * switching, signalling, audio mode, video, screen sharing, camera requests and errors.
 */
public interface OnServerManagerListener {
    
    void onLoginRespond(int userId);
    
    void onCancelProgressDialog();
    
    void onRequestSatisfaction();
    
    void onProviderBusy();
    
    void onProviderExit();
    
    void onCalleeSignal(String signal);
    
    void onStartAudioModeDetect(String priority, String mode);
    
    void onStartVideo(int enable, int sharedScreen);
    
    void onWaitProvider(boolean requestEarly);
    
    void onSwitchProvider(String account);
    
    void onRequestSharedScreen(int type, int quality, int direction);
    
    void onOpenCamera(int type);
    
    void onRequestOpenCamera(int type);
    
    void onServerError(int errType);
    
    /**
     * Same signature as the OnGraphicManagerListener method, so a class implementing both
     * interfaces handles it with one method.
     */
    void onVideoConnectResult(short reason);
}
