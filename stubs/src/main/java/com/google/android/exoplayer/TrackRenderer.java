// Stand-in for the media player library's renderer base: a renderer reading one sample source.
package com.google.android.exoplayer;

public abstract class TrackRenderer {
    protected final Object source;

    protected TrackRenderer(Object source) {
        this.source = source;
    }
}
