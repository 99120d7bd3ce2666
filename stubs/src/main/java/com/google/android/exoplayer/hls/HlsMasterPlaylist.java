// Stand-in for the media player library's HLS master playlist: the URIs of its variant streams.
package com.google.android.exoplayer.hls;

import java.util.List;

public class HlsMasterPlaylist extends HlsPlaylist {
    public final List<String> variants;

    public HlsMasterPlaylist(String baseUri, List<String> variants) {
        super(baseUri);
        this.variants = variants;
    }
}
