/*
 * Callbacks for session status: connection success, provider switch or busy, camera state,
 * satisfaction and desktop-share requests, a desktop-share result, and camera-open requests. The
 * share-screen result constants run from 0 to 3.
 */
package com.zalnolio.smartsdk;

public interface StatusControlledCallbacks {
    public static final int RESULT_SHARE_SCREEN_AGREE_SUCCESS = 1;
    public static final int RESULT_SHARE_SCREEN_DISAGREE = 0;
    public static final int RESULT_SHARE_SCREEN_FAILED = 2;
    public static final int RESULT_SHARE_SCREEN_TIMEOUT = 3;

    void onConnectSuccess(String str);

    void onSwitchProvider();

    void onProviderBusy();

    void onCameraStatus(int i, boolean z);

    void onRequestSatisfaction();

    void onRequestDesktopShared();

    void onDesktopSharedResult(int i);

    void onRequestOpenCamera(int i);
}
