// Stand-in for the media player library's closed caption renderer: holds its source; renders nothing.
package com.google.android.exoplayer.text.eia608;

import android.os.Looper;

import com.google.android.exoplayer.TrackRenderer;

public class Eia608TrackRenderer extends TrackRenderer {
    public Eia608TrackRenderer(Object source, Object output, Looper looper) {
        super(source);
    }
}
