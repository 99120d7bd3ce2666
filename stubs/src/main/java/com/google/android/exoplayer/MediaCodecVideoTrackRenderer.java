// Stand-in for the media player library's video renderer: holds its source and settings; decodes nothing.
package com.google.android.exoplayer;

import android.os.Handler;

public class MediaCodecVideoTrackRenderer extends TrackRenderer {
    public MediaCodecVideoTrackRenderer(Object source, int scalingMode, long joiningTimeMs, Handler handler,
                                        Object eventListener, int maxDroppedFrameCount) {
        super(source);
    }
}
