/*
 * Wraps a one-renderer ExoPlayer behind a build-then-play life cycle. prepare moves to a building
 * state, notifies the listener and asks the RendererBuilder to build. The builder hands renderers
 * back through onRenderersBuilt, which enables renderer 0, prepares the player and marks the
 * wrapper ready. ExoPlayer state callbacks flow back through notifyStateChanged, which reports
 * only changes, and a player error drops the wrapper to idle before it is passed on.
 */
package com.aliyun.alink.page.soundbox.bluetooth.music;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.aliyun.alink.page.soundbox.bluetooth.tools.CommonHandler;
import com.google.android.exoplayer.DummyTrackRenderer;
import com.google.android.exoplayer.ExoPlaybackException;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.TrackRenderer;
import com.google.android.exoplayer.chunk.MultiTrackChunkSource;

public class HlsPlayer implements
        CommonHandler.MessageHandler,
        ExoPlayer.Listener {
    public interface RendererBuilder {
        void buildRenderers(HlsPlayer player);

        void cancel();
    }

    public interface Listener {
        void onStateChanged(boolean playWhenReady, int state);

        void onError(Exception e);
    }

    private Listener listener;
    private final RendererBuilder rendererBuilder;
    private final ExoPlayer player;
    private CommonHandler handler;
    private int state;
    /**
     * Chosen track per renderer, where -1 disables that renderer; it starts as {0}, so renderer 0
     * uses its first track.
     */
    private int[] selectedTracks;
    private MultiTrackChunkSource[] chunkSources;
    /**
     * These two hold the last values sent to the listener, not the live player state;
     * notifyStateChanged compares against them.
     */
    private boolean playWhenReady;
    private int playbackState;

    public HlsPlayer(RendererBuilder rb) {
        rendererBuilder = rb;
        // Arguments are one renderer, 1000 ms of buffer before playback starts and 5000 ms before
        // it resumes after a rebuffer.
        player = ExoPlayer.Factory.newInstance(1, 1000, 5000);
        player.addListener(this);
        handler = new CommonHandler(Looper.getMainLooper(), this);
        playbackState = ExoPlayer.STATE_IDLE;
        selectedTracks = new int[1];
        state = STATE_IDLE;
    }

    public void addListener(Listener listener1) {
        listener = listener1;
    }

    public void removeListener() {
        listener = null;
    }

    public void prepare() {
        // Stopping only from READY lets prepare be called again after playback was set up; any
        // earlier build is cancelled before the new one starts.
        if(state==STATE_READY)player.stop();
        rendererBuilder.cancel();
        chunkSources = null;
        state = STATE_BUILDING;
        notifyStateChanged();
        rendererBuilder.buildRenderers(this);
    }

    public void onRenderersBuilt(TrackRenderer aRenderers[]) {
        // chunkSources is a fresh all-null array here, so updateRendererState(0, true) takes its
        // middle branch: selectedTracks[0] is 0 and chunkSources[0] is null, so renderer 0 is
        // simply enabled. Null renderers are replaced so the player never receives a null in slot
        // 0.
        if(chunkSources==null)chunkSources = new MultiTrackChunkSource[1];
        for (int i=0; i<1; i++)
        {
            if (aRenderers[i]==null)
            {
                aRenderers[i] = new DummyTrackRenderer();
            }
        }
        int t;
        t=0;
        updateRendererState(t, true);
        player.prepare(aRenderers);
        state = STATE_READY;
    }

    public void setPlayWhenReady(boolean playWhenReady1) {
        player.setPlayWhenReady(playWhenReady1);
    }

    public void seekTo(long l) {
        player.seekTo(l);
    }

    public void release() {
        rendererBuilder.cancel();
        state = STATE_IDLE;
        player.release();
    }

    public int getPlaybackState() {
        // While renderers are being built, or when the wrapper is ready but the player still
        // reports idle, PREPARING is returned so callers do not see IDLE between prepare and the
        // player catching up.
        if(state==STATE_BUILDING)return ExoPlayer.STATE_PREPARING;
        int i = player.getPlaybackState();
        if(state==STATE_READY&&i==ExoPlayer.STATE_IDLE)
        {
            i = ExoPlayer.STATE_PREPARING;
        }
        return i;
    }

    public long getDuration() {
        return player.getDuration();
    }

    public boolean getPlayWhenReady() {
        return player.getPlayWhenReady();
    }

    public Handler getHandler() {
        return handler;
    }

    @Override
    public void handleMessage(Message message) {
    }

    public void onPlayerStateChanged(boolean playFlag, int nState) {
        notifyStateChanged();
    }

    public void onPlayerError(ExoPlaybackException exoplaybackexception) {
        state = STATE_IDLE;
        listener.onError(exoplaybackexception);
    }

    public void onPlayWhenReadyCommitted() {
    }

    private void notifyStateChanged()
    {
        boolean flag = player.getPlayWhenReady();
        int i = getPlaybackState();
        if (playWhenReady!=flag || playbackState!=i)
        {
            // The listener is used without a null check here and in onPlayerError, so addListener
            // must be called before prepare.
            listener.onStateChanged(flag, i);
            playWhenReady = flag;
            playbackState = i;
        }
    }

    private void updateRendererState(int j, boolean flag)
    {
        if (chunkSources==null)
        {
            return;
        }
        int i = selectedTracks[j];
        if (i==-1)
        {
            player.setRendererEnabled(j, false);
        } else
        if (chunkSources[j]==null)
        {
            player.setRendererEnabled(j, flag);
        } else
        {
            // A track switch runs with playback held off and the renderer disabled, then
            // playWhenReady is restored to its earlier value.
            boolean flag1 = player.getPlayWhenReady();
            player.setPlayWhenReady(false);
            player.setRendererEnabled(j, false);
            player.sendMessage(chunkSources[j], MultiTrackChunkSource.MSG_SELECT_TRACK, i);
            player.setRendererEnabled(j, flag);
            player.setPlayWhenReady(flag1);
        }
    }

    private static final int STATE_IDLE = 1;
    private static final int STATE_BUILDING = 2;
    private static final int STATE_READY = 3;

}
