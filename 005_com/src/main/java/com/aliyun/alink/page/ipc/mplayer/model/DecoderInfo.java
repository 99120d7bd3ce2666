/*
 * Immutable value pairing a decoder name with its adaptive flag, both fixed at construction.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

public final class DecoderInfo {

    public final String name;
    public final boolean adaptive;

    public DecoderInfo(String name, boolean adaptive) {
        this.name = name;
        this.adaptive = adaptive;
    }
}
