// Stand-in for the media player library's audio renderer: holds its source; decodes nothing.
package com.google.android.exoplayer;

public class MediaCodecAudioTrackRenderer extends TrackRenderer {
    public MediaCodecAudioTrackRenderer(Object source) {
        super(source);
    }
}
