/*
 * Callbacks for decoder creation, giving either its name or an error code.
 */
package com.aliyun.alink.mplayer.model;

public interface CodecEventListener {
    void onDecoderInitializationError(int error);

    void onDecoderInitialized(String name);
}
