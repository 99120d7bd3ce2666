// Stand-in for the media player library's renderer that fills an unused renderer slot.
package com.google.android.exoplayer;

public class DummyTrackRenderer extends TrackRenderer {
    public DummyTrackRenderer() {
        super(null);
    }
}
