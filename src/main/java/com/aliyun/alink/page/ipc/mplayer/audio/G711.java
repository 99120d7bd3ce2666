package com.aliyun.alink.page.ipc.mplayer.audio;

/** The G.711 A-law codec that voice sessions with a camera use. */
public interface G711 {
    /** Decodes len A-law bytes from off into 16-bit little-endian PCM (two bytes a sample). */
    byte[] G711AToPCM16bit(byte[] alaw, int off, int len);

    /** Encodes len 16-bit PCM samples from off into one A-law byte each. */
    byte[] PCM16bitToG711A(short[] pcm, int off, int len);
}
