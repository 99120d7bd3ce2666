// Stand-in for the media player library's HLS segment source: holds the playlist it plays.
package com.google.android.exoplayer.hls;

public class HlsChunkSource {
    public static final int ADAPTIVE_MODE_SPLICE = 3;

    public final String playlistUrl;
    public final HlsPlaylist playlist;

    public HlsChunkSource(Object dataSource, String playlistUrl, HlsPlaylist playlist, Object bandwidthMeter,
                          int[] variantIndices, int adaptiveMode, Object audioCapabilities) {
        this.playlistUrl = playlistUrl;
        this.playlist = playlist;
    }
}
