// Stand-in for the media player library's HLS playlist: the playlist's base URI.
package com.google.android.exoplayer.hls;

public class HlsPlaylist {
    public final String baseUri;

    public HlsPlaylist(String baseUri) {
        this.baseUri = baseUri;
    }
}
