/*
 * Callback for decoder setup outcomes: a failure reported as an integer error code, or success
 * reported with the decoder's name.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

public interface CodecEventListener {
    void onDecoderInitializationError(int errorCode);

    void onDecoderInitialized(String decoderName);
}
