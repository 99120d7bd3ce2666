// Stand-in for the media player library (ExoPlayer 1): the player's playback states, its listener,
// the components it passes messages to, and a player (Factory) that keeps the playback state of the
// renderers it is given; the renderers decode nothing.
package com.google.android.exoplayer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public interface ExoPlayer {
    int STATE_IDLE = 1;
    int STATE_PREPARING = 2;
    int STATE_BUFFERING = 3;
    int STATE_READY = 4;
    int STATE_ENDED = 5;

    interface Listener {
        void onPlayerStateChanged(boolean playWhenReady, int playbackState);

        void onPlayWhenReadyCommitted();

        void onPlayerError(ExoPlaybackException error);
    }

    interface ExoPlayerComponent {
        void handleMessage(int messageType, Object message) throws ExoPlaybackException;
    }

    void addListener(Listener listener);

    void prepare(TrackRenderer... renderers);

    void setRendererEnabled(int rendererIndex, boolean enabled);

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    void seekTo(long positionMs);

    void stop();

    void release();

    void sendMessage(ExoPlayerComponent target, int messageType, Object message);

    int getPlaybackState();

    long getDuration();

    final class Factory {
        private Factory() {
        }

        public static ExoPlayer newInstance(int rendererCount, int minBufferMs, int minRebufferMs) {
            return new Player(rendererCount);
        }
    }

    /** Tells its listeners, on the thread that made it, each change of state or play-when-ready. */
    final class Player implements ExoPlayer {
        private final CopyOnWriteArrayList<Listener> listeners = new CopyOnWriteArrayList<>();
        private final Handler handler;
        private final boolean[] enabled;
        private TrackRenderer[] renderers;
        private boolean playWhenReady;
        private int state = STATE_IDLE;

        Player(int rendererCount) {
            Looper looper = Looper.myLooper();
            handler = new Handler(looper != null ? looper : Looper.getMainLooper());
            enabled = new boolean[rendererCount];
        }

        private void setState(int newState) {
            state = newState;
            final boolean ready = playWhenReady;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    for (Listener l : listeners) {
                        l.onPlayerStateChanged(ready, newState);
                    }
                }
            });
        }

        @Override
        public void addListener(Listener listener) {
            listeners.add(listener);
        }

        @Override
        public void prepare(TrackRenderer... renderers) {
            this.renderers = renderers;
            setState(STATE_PREPARING);
            setState(STATE_READY);
        }

        @Override
        public void setRendererEnabled(int rendererIndex, boolean enabled) {
            this.enabled[rendererIndex] = enabled;
        }

        @Override
        public void setPlayWhenReady(boolean playWhenReady) {
            if (this.playWhenReady != playWhenReady) {
                this.playWhenReady = playWhenReady;
                setState(state);
            }
        }

        @Override
        public boolean getPlayWhenReady() {
            return playWhenReady;
        }

        @Override
        public void seekTo(long positionMs) {
            if (state == STATE_ENDED) {
                setState(STATE_READY);
            }
        }

        @Override
        public void stop() {
            setState(STATE_IDLE);
        }

        @Override
        public void release() {
            listeners.clear();
            renderers = null;
            state = STATE_IDLE;
        }

        @Override
        public void sendMessage(ExoPlayerComponent target, int messageType, Object message) {
            try {
                target.handleMessage(messageType, message);
            } catch (final ExoPlaybackException e) {
                for (Listener l : listeners) {
                    l.onPlayerError(e);
                }
            }
        }

        @Override
        public int getPlaybackState() {
            return state;
        }

        @Override
        public long getDuration() {
            return -1;
        }
    }
}
