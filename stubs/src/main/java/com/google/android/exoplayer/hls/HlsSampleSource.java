// Stand-in for the media player library's HLS sample source: holds its chunk source; demuxes nothing.
package com.google.android.exoplayer.hls;

import android.os.Handler;

public class HlsSampleSource {
    public final HlsChunkSource chunkSource;

    public HlsSampleSource(HlsChunkSource chunkSource, Object loadControl, int bufferSizeContribution,
                           Handler eventHandler, Object eventListener, int eventSourceId) {
        this.chunkSource = chunkSource;
    }

    public HlsSampleSource(HlsChunkSource chunkSource, Object loadControl, int bufferSizeContribution) {
        this.chunkSource = chunkSource;
    }
}
