/*
 * Declares the callbacks through which a player reports its lifecycle, buffering, seeking, video
 * size, received data rate and error codes to a listener.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

public interface PlayerEventListener {

    void onPlayerInitOutOfMemoryError();
    void onPlayerError(int errorCode);
    void onPlayerBuffering();
    void onPlayerReady();
    void onPlayerPrepared();
    void onPlayerSeekCompleted();
    void onPlayerVideoSizeChanged(int width, int height);
    void onPlayerReceivedBytesPerSecond(int receivedBytesPerSecond);
    void onPlayerCompleted();
    void onPlayerRelease();
}
