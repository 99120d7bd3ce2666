package com.zalnolio.smartsdk;

/**
 * Listener for controller events, covering login results, connection and provider status, broker
 * and server errors, camera and video results, satisfaction, screen-share, provider-switch and
 * camera-open requests, and dismissal of a progress dialog.
 */
public interface OnControllerListener {
    void onLoginRespond(int i);

    void onConnectSuccess(String str);

    void onWaitProvider(boolean z);

    void onProviderBusy();

    void onProviderExit();

    void onExit();

    void onBrokerError(int i);

    void onServerError(int i);

    void onCancelProgressDialog();

    void onVideoConnectResult(int i);

    void onCameraStatus(int i, boolean z);

    void onRequestSaticfaction();

    void onRequestSharedScreen();

    void onSwitchProvider();

    void onRequestOpenCamera(int i);
}
