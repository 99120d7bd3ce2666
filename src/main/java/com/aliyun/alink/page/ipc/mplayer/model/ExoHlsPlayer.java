package com.aliyun.alink.page.ipc.mplayer.model;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import com.google.android.exoplayer.TrackRenderer;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * An HLS player over the media library's renderers: prepare() asks the renderer builder for the
 * renderers (it loads the playlist first) and the player reports its state to its listeners:
 * 1 idle, 2 preparing, 3 buffering, 4 ready, 5 ended. Positions count from the last seek, while
 * playing.
 */
public class ExoHlsPlayer {
    public static final int STATE_IDLE = 1;
    public static final int STATE_PREPARING = 2;
    public static final int STATE_BUFFERING = 3;
    public static final int STATE_READY = 4;
    public static final int STATE_ENDED = 5;

    public interface RendererBuilder {
        void buildRenderers(ExoHlsPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int playbackState);

        void onError(Exception e);

        void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio);
    }

    private final RendererBuilder rendererBuilder;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
    private TrackRenderer[] renderers;
    private Surface surface;
    private boolean playWhenReady;
    private int state = STATE_IDLE;
    private long positionMs;
    private long playingSince = -1;

    public ExoHlsPlayer(RendererBuilder rendererBuilder) {
        this.rendererBuilder = rendererBuilder;
    }

    public Handler getMainHandler() {
        return mainHandler;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    public void removeListener(Listener listener) {
        listeners.remove(listener);
    }

    public void prepare() {
        renderers = null;
        setState(STATE_PREPARING);
        rendererBuilder.buildRenderers(this);
    }

    /** Called by the renderer builder once the renderers exist. */
    public void onRenderers(String[][] trackNames, Object multiTrackSources, TrackRenderer[] renderers,
                            Object bandwidthMeter) {
        this.renderers = renderers;
        setState(STATE_READY);
        if (playWhenReady) {
            playingSince = System.currentTimeMillis();
        }
    }

    /** Called by the renderer builder when the renderers could not be built. */
    public void onRenderersError(Exception e) {
        for (Listener listener : listeners) {
            listener.onError(e);
        }
        setState(STATE_IDLE);
    }

    public void setSurface(Surface surface) {
        this.surface = surface;
    }

    public Surface getSurface() {
        return surface;
    }

    /** Forgets the surface at once (the caller's surface is being destroyed). */
    public void blockingClearSurface() {
        surface = null;
    }

    /** In the background no picture is shown: the surface is let go. */
    public void setBackgrounded(boolean backgrounded) {
        if (backgrounded) {
            blockingClearSurface();
        }
    }

    /** This player as a media controller's player: play, pause, seek and positions. */
    public android.widget.MediaController.MediaPlayerControl getPlayerControl() {
        return new android.widget.MediaController.MediaPlayerControl() {
            public void start() { setPlayWhenReady(true); }
            public void pause() { setPlayWhenReady(false); }
            public int getDuration() { return (int) ExoHlsPlayer.this.getDuration(); }
            public int getCurrentPosition() { return (int) ExoHlsPlayer.this.getCurrentPosition(); }
            public void seekTo(int pos) { ExoHlsPlayer.this.seekTo(pos); }
            public boolean isPlaying() { return playWhenReady && state == STATE_READY; }
            public int getBufferPercentage() { return 0; }
            public boolean canPause() { return true; }
            public boolean canSeekBackward() { return true; }
            public boolean canSeekForward() { return true; }
            public int getAudioSessionId() { return 0; }
        };
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        if (this.playWhenReady == playWhenReady) {
            return;
        }
        positionMs = getCurrentPosition();
        this.playWhenReady = playWhenReady;
        playingSince = playWhenReady && state == STATE_READY ? System.currentTimeMillis() : -1;
        setState(state);
    }

    public void seekTo(long positionMs) {
        this.positionMs = positionMs;
        if (playingSince >= 0) {
            playingSince = System.currentTimeMillis();
        }
    }

    public long getCurrentPosition() {
        return playingSince >= 0 ? positionMs + System.currentTimeMillis() - playingSince : positionMs;
    }

    /** A live stream has no known duration. */
    public long getDuration() {
        return -1;
    }

    public int getPlaybackState() {
        return state;
    }

    public void release() {
        rendererBuilder.cancel();
        renderers = null;
        surface = null;
        playingSince = -1;
        setState(STATE_IDLE);
        listeners.clear();
    }

    private void setState(int newState) {
        state = newState;
        for (Listener listener : listeners) {
            listener.onStateChanged(playWhenReady, newState);
        }
    }
}
