/*
 * Holds a decoder name and an adaptive flag, and MAudioTrackRenderer reads only the name.
 */
package com.aliyun.alink.mplayer.model;

public final class DecoderInfo {

    public final String name;

    public final boolean adaptive;

    public DecoderInfo(String name, boolean adaptive) {
        this.name = name;
        this.adaptive = adaptive;
    }

}
