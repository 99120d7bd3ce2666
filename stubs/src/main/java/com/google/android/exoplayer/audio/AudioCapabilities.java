// Stand-in for the media player library's audio output capabilities: plain PCM output only.
package com.google.android.exoplayer.audio;

public final class AudioCapabilities {
    public static final AudioCapabilities DEFAULT = new AudioCapabilities();

    private AudioCapabilities() {
    }
}
