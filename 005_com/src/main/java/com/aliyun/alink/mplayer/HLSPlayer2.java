/*
 * Plays an HLS stream into a given SurfaceView through an ExoHlsPlayer. start checks device
 * support, records the request, and once the surface is ready marks playback and registers an
 * audio-capabilities receiver. The player itself is built only in that receiver's callback, which
 * calls releasePlayer and then preparePlayer when there is no player yet or the reported
 * capabilities differ. Surface callbacks attach and detach the surface on a live player and resume
 * a deferred start through the main-looper handler. stop unregisters the receiver and releases the
 * player; a later start runs the same path again.
 */
package com.aliyun.alink.mplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.mplayer.util.PlayerUtil;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

public class HLSPlayer2 extends BasePlayer implements Handler.Callback {
    
    ExoHlsPlayer mPlayer;
    private boolean      isPlaying;
    private SurfaceView  surfaceView;
    boolean              isSurfaceReady;
    boolean              playCommand;
    Handler              mHandler;
    /**
     * Set when a new player is built and cleared after prepare, so each player instance is
     * prepared once.
     */
    private boolean      playerNeedsPrepare;
    
    private final int PLAY_TYPE = PLAY_TYPE_HLS;
    
    /**
     * Maps ExoPlayer playback states to the BasePlayer listener: ready, buffering and ended are
     * forwarded, and preparing is ignored.
     */
    private ExoHlsPlayer.Listener         eventListener = new ExoHlsPlayer.Listener () {

        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            switch( playbackState ) {
            case ExoPlayer.STATE_PREPARING:
                break;
            case ExoPlayer.STATE_READY:
                if( listener != null ) {
                    listener.onPlayerReady();
                }
                break;
            case ExoPlayer.STATE_BUFFERING:
                if( listener != null ) {
                    listener.onPlayerBuffering();
                }
                break;
            case ExoPlayer.STATE_ENDED:
                if( listener != null ) {
                    listener.onPlayerCompleted();
                }
                break;
            default:
                break;    
            }

        }

        @Override
        public void onError(Exception e) {
            if( listener != null ) {
                listener.onPlayerError(-8);
            }
        }

        @Override
        public void onVideoSizeChanged(int videoWidth, int videoHeight,
                float pixelWidthHeightRatio) {
            if( listener != null ) {
                int w = width;
                // The height keeps the video's aspect ratio at the configured width; with width
                // 1280 and a 1920x1080 video, the height is 1280 / 1.777… = 720.
                listener.onPlayerVideoSizeChanged(w, (int)(w * 1 / (videoWidth * 1.0 / videoHeight)));
            }
        }
        
    };


    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    AudioCapabilities audioCapabilities;
    private AudioCapabilitiesReceiver.Listener audioCapabilityListener =
            new AudioCapabilitiesReceiver.Listener() {
                @Override
                public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
                    // A change in capabilities rebuilds the player from scratch, so playback
                    // restarts with a new renderer built from the new capabilities.
                    boolean audioCapabilitiesChanged = !audioCapabilities.equals(HLSPlayer2.this.audioCapabilities);
                    if (mPlayer == null || audioCapabilitiesChanged) {
                        HLSPlayer2.this.audioCapabilities = audioCapabilities;
                        releasePlayer();
                        preparePlayer();
                    }
                }
            };

    public HLSPlayer2(Context ctx, SurfaceView sv) {
        super(ctx);
        isPlaying = false;
        isSurfaceReady = false;
        playCommand = false;
        // Bound to the main looper so a start deferred from surfaceCreated runs on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        surfaceView = sv;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceReady = false;
                if( mPlayer != null ) {
                    // Detaches the dying surface from the live player; the player itself keeps
                    // running.
                    mPlayer.setSurface(null);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                if( mPlayer != null ) {
                    // Reattaches the new surface to a player that survived the surface being
                    // destroyed.
                    mPlayer.setSurface(holder.getSurface());
                }
                if( playCommand ) {
                    mHandler.sendEmptyMessage(MSG_SURFACE_READY);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                    int width, int height) {

            }
        });
        // No player exists until the audio-capabilities callback calls preparePlayer.
        mPlayer = null;
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mCtx, audioCapabilityListener);
        audioCapabilities = null;
    }
    
    @Override
    public void start() {
        // The support check comes before playCommand is set, so an unsupported device never queues
        // a deferred start.
        if( !PlayerUtil.isDeviceSupportHLS() ){
            if( listener != null ) {
                listener.onPlayerError(-8);
            }
            return;
        }
        playCommand = true;
        if( isSurfaceReady ) {
            // isPlaying becomes true before a player exists, so it means the start path has begun,
            // not that frames are showing.
            isPlaying = true;
            audioCapabilitiesReceiver.register();
        }
    }
    
    @Override
    public void pause() {
        if( mPlayer != null ) {
            // Pausing and resuming only toggle playWhenReady; the player and its buffers stay
            // alive.
            mPlayer.setPlayWhenReady(false);
        }
    }
    
    @Override
    public void continuePlay() {
        if( mPlayer != null ) {
            mPlayer.setPlayWhenReady(true);
        }
    }
    
    public void seekTo(int time) {
        if( mPlayer != null ) {
            mPlayer.seekTo(time);
        }
    }
    
    @Override
    public void stop(){
        playCommand = false;
        // The guard makes stop a no-op after a request that never got a ready surface; in that
        // case it only clears playCommand.
        if( isPlaying ) {
            isPlaying = false;
            // Kept only while the surface is still valid, so a later start() can play at once.
            isSurfaceReady = surfaceView.getHolder().getSurface().isValid();
            // The receiver is unregistered before the release, so no further capability callback
            // can rebuild the player after stop.
            audioCapabilitiesReceiver.unregister();
            releasePlayer();
        }
    }
    
    @Override
    public void release(){
        // Nothing is released here beyond the base behaviour; stop is what tears down the receiver
        // and player.
        super.release();
    }

    @Override
    public boolean isCanSeek() {
        return true;
    }

    @Override
    public boolean isCanPause() {
        return true;
    }
    
    @Override
    public boolean isPlaying() {
        return isPlaying;
    }
    
    @Override
    public int getCurrentPosition() {
        // ExoPlayer reports positions and durations as long milliseconds; they are narrowed to int
        // here.
        return mPlayer != null ? (int)mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPlayer != null ? (int)mPlayer.getDuration() : 0;
    }
    
    private ExoHlsPlayer.RendererBuilder getRenderBuilder(){
        // Reads url and audioCapabilities when it is called, so a rebuilt player picks up their
        // current values.
        return new HlsRendererBuilder(mCtx, "HLSPlayer2", url, audioCapabilities);
    }
    
    /**
     * Builds and prepares a player only when none exists. It always rebinds the current surface
     * and sets playWhenReady to true, so playback begins or resumes.
     */
    final void preparePlayer() {
        if( mPlayer == null ){
            mPlayer = new ExoHlsPlayer(getRenderBuilder());
            mPlayer.addListener(eventListener);
            playerNeedsPrepare = true;
        }
        if( playerNeedsPrepare ) {
            mPlayer.prepare();
            playerNeedsPrepare = false;
        }
        // Rebinds on every call because a rebuilt player has no surface yet.
        mPlayer.setSurface(surfaceView.getHolder().getSurface());
        mPlayer.setPlayWhenReady(true);
    }
    
    /**
     * Nulling mPlayer lets the next capability callback or preparePlayer build a new instance.
     */
    final void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }


    @Override
    public boolean handleMessage(Message msg) {
        // The only handled message re-enters start once the surface exists; returning false marks
        // it as not consumed.
        switch( msg.what ) {
        case MSG_SURFACE_READY:
            start();
            break;
        default:
            break;
        }
        return false;
    }
    
    
    
}
