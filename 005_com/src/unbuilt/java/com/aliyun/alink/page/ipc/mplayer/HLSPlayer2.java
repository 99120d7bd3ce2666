/*
 * Plays an HLS stream through an ExoPlayer-based ExoHlsPlayer onto a SurfaceView, mapping its
 * playback states and errors to the base listener. start checks device HLS support and waits for
 * the surface as HLSPlayer does, then only registers an AudioCapabilitiesReceiver. The player
 * itself is built and prepared in that receiver's callback. Surface creation and destruction
 * attach and detach the surface on an existing player. stop unregisters the receiver and releases
 * the player, so a later start builds a fresh one when the callback next runs.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.page.ipc.mplayer.model.ExoHlsPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.HlsRendererBuilder;
import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.google.android.exoplayer.ExoPlayer;
import com.google.android.exoplayer.audio.AudioCapabilities;
import com.google.android.exoplayer.audio.AudioCapabilitiesReceiver;

/**
 * 基于exoplayer框架的HLS播放器
 */

public class HLSPlayer2 extends BasePlayer implements Handler.Callback{

    private final int PLAY_TYPE = 1;

    private boolean isPlaying = false;
    private SurfaceView surfaceView;

    private boolean isSurfaceReady = false;

    private boolean playCommand = false;
    private Handler mHandler;

    public HLSPlayer2(Context context, SurfaceView surfaceView) {
        super(context);

        mHandler = new Handler(Looper.getMainLooper(), this);

        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                // A player built before the surface existed receives the surface here.
                if(null != mPlayer){
                    mPlayer.setSurface(holder.getSurface());
                }
                if (playCommand) {
                    mHandler.sendEmptyMessage(-1);
                }
            }
            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceReady = false;
                if(null != mPlayer){
                    mPlayer.setSurface(null);
                }
            }
        });

        // Stays null until the audio capabilities callback calls preparePlayer.
        mPlayer = null;
        audioCapabilitiesReceiver = new AudioCapabilitiesReceiver(mCtx,
                audioCapabilityListener);
        // Null so the first capabilities reported never compare equal and always trigger a build.
        audioCapabilities = null;

    }

    @Override
    public void start() {
        // Unsupported devices get an error at once and playCommand stays unset, so surfaceCreated
        // never retries this start.
        if ( !PlayerUtil.isDeviceSupportHLS()) {
            if(null != listener){
                listener.onPlayerError(-8);
            }
            return;
        }
        playCommand = true;
        if (!isSurfaceReady){
            return ;
        }
        // isPlaying turns true before any player exists, so position and duration read 0 until
        // preparePlayer has run.
        isPlaying = true;
        audioCapabilitiesReceiver.register();
    }

    @Override
    public void pause() {
        if(null != mPlayer){
            mPlayer.setPlayWhenReady(false);
        }
    }

    @Override
    public void continuePlay() {
        if(null != mPlayer){
            mPlayer.setPlayWhenReady(true);
        }
    }

    @Override
    public void seekTo(int timeMs) {
        if(null != mPlayer){
            mPlayer.seekTo(timeMs);
        }
    }

    @Override
    public void stop() {
        playCommand = false;
        if(isPlaying){
            isPlaying = false;
            // Kept only while the surface is still valid, so a later start() can play at once.
            isSurfaceReady = surfaceView.getHolder().getSurface().isValid();
            // Unregistered before the release, so capability changes no longer rebuild the player
            // after stop.
            audioCapabilitiesReceiver.unregister();
            releasePlayer();
        }
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public boolean isCanPause() {
        return true;
    }

    @Override
    public boolean isCanSeek() {
        return true;
    }

    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    @Override
    public int getCurrentPosition() {
        return null!=mPlayer ? (int)mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return null!=mPlayer ? (int)mPlayer.getDuration() : 0;
    }


    private ExoHlsPlayer mPlayer;
    private AudioCapabilitiesReceiver audioCapabilitiesReceiver;
    private ExoHlsPlayer.Listener eventListener = new ExoHlsPlayer.Listener() {
        @Override
        public void onStateChanged(boolean playWhenReady, int playbackState) {
            // Only buffering, ready and ended reach the base listener; any other state is ignored.
            switch (playbackState) {
                case ExoPlayer.STATE_BUFFERING:
                    if(null != listener){
                        listener.onPlayerBuffering();
                    }
                    break;
                case ExoPlayer.STATE_READY:
                    if(null != listener){
                        listener.onPlayerReady();
                    }
                    break;
                case ExoPlayer.STATE_ENDED:
                    if(null != listener){
                        listener.onPlayerCompleted();
                    }
                    break;
            }
        }
        @Override
        public void onError(Exception e) {
            if(null != listener){
                listener.onPlayerError(-8);
            }
        }
        @Override
        public void onVideoSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            if(null != listener){
                int newWidth = HLSPlayer2.this.width;
                // Same scaling as HLSPlayer. For example, a 1920x1080 video in a 720-wide view
                // gives a ratio of 1.777… and a height of (int)(720 / 1.777…) = 405.
                final double ASPECT_RATIO = width * 1.0 / height * 1.0;
                int newHeight = (int) (newWidth * 1.0 / ASPECT_RATIO);
                listener.onPlayerVideoSizeChanged(newWidth, newHeight);
            }
        }
    };

    /**
     * Reads url and audioCapabilities at call time, so a rebuilt player picks up the current
     * stream and capabilities.
     */
    private ExoHlsPlayer.RendererBuilder getRenderBuilder() {
        return new HlsRendererBuilder(mCtx, "HLSPlayer2", url, audioCapabilities);
    }

    private boolean playerNeedsPrepare;
    private AudioCapabilities audioCapabilities;
    private AudioCapabilitiesReceiver.Listener audioCapabilityListener = new AudioCapabilitiesReceiver.Listener() {
        @Override
        public void onAudioCapabilitiesChanged(AudioCapabilities audioCapabilities) {
            // An existing player is kept when the capabilities are equal. Otherwise it is released
            // and rebuilt, because its renderer builder was made with the old capabilities.
            boolean audioCapabilitiesChanged = !audioCapabilities.equals(HLSPlayer2.this.audioCapabilities);
            if (mPlayer == null || audioCapabilitiesChanged) {
                HLSPlayer2.this.audioCapabilities = audioCapabilities;
                releasePlayer();
                preparePlayer();
            }
        }
    };


    /**
     * playerNeedsPrepare makes prepare run once per player instance. The surface and
     * play-when-ready are set on every call, so a rebuilt player resumes at once on the current
     * surface.
     */
    private void preparePlayer(){
        if(mPlayer == null){
            mPlayer = new ExoHlsPlayer(getRenderBuilder());
            mPlayer.addListener(eventListener);
            playerNeedsPrepare = true;
        }
        if(playerNeedsPrepare){
            mPlayer.prepare();
            playerNeedsPrepare = false;
        }
        mPlayer.setSurface(surfaceView.getHolder().getSurface());
        mPlayer.setPlayWhenReady(true);
    }

    /**
     * Null afterwards, which the null checks in pause, seekTo, position, duration and the surface
     * callbacks rely on.
     */
    private void releasePlayer(){
        if(mPlayer != null){
            mPlayer.release();
            mPlayer = null;
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        // -1 is the deferred start posted by surfaceCreated.
        if (msg.what== -1) {
            start();
        }
        return false;
    }
}
