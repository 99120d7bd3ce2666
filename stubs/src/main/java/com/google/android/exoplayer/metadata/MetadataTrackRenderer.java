// Stand-in for the media player library's timed metadata renderer: holds its source; renders nothing.
package com.google.android.exoplayer.metadata;

import android.os.Looper;

import com.google.android.exoplayer.TrackRenderer;

public class MetadataTrackRenderer<T> extends TrackRenderer {
    public MetadataTrackRenderer(Object source, Object parser, Object output, Looper looper) {
        super(source);
    }
}
