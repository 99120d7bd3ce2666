/*
 * Plays an HLS stream through Android's MediaPlayer into a given SurfaceView. start only takes
 * effect once the surface exists; until then it records playCommand, and surfaceCreated posts
 * MSG_SURFACE_READY to a main-looper handler whose handleMessage calls start again. After
 * prepareAsync, the inner listener starts playback in onPrepared and relays MediaPlayer events to
 * the BasePlayer listener, with every error reported as code -8. The single MediaPlayer made in
 * the constructor is released by stop (only once playing) or release, and the instance cannot play
 * again after that.
 */
package com.aliyun.alink.mplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnBufferingUpdateListener;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnErrorListener;
import android.media.MediaPlayer.OnInfoListener;
import android.media.MediaPlayer.OnPreparedListener;
import android.media.MediaPlayer.OnSeekCompleteListener;
import android.media.MediaPlayer.OnVideoSizeChangedListener;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class HLSPlayer extends BasePlayer implements Handler.Callback {
    
    private MediaPlayer  mPlayer;
    private boolean       isPlaying;
    private SurfaceView   surfaceView;
    /**
     * Set by the surface callbacks; start reads it to decide whether to act now or wait.
     */
    boolean              isSurfaceReady;
    /**
     * Records that start was requested, so a later surfaceCreated can finish it.
     */
    boolean              playCommand;
    Handler              mHandler;
    private HLSPlayerListener mListener;
    
    private final int PLAY_TYPE = PLAY_TYPE_HLS;
    
    /**
     * One object serves as every MediaPlayer listener and forwards events to the listener field
     * inherited from BasePlayer.
     */
    class HLSPlayerListener implements 
        OnBufferingUpdateListener,
        OnCompletionListener,
        OnErrorListener,
        OnInfoListener,
        OnPreparedListener,
        OnSeekCompleteListener,
        OnVideoSizeChangedListener{

        private HLSPlayerListener() {
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            // do nothing.
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if( listener != null ){
                listener.onPlayerError(-8);
            }
            // Returning false tells MediaPlayer the error was not handled, so it goes on to call
            // onCompletion and the listener then also hears onPlayerCompleted.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts as soon as asynchronous preparation ends, before the listener is
            // told the player is prepared.
            mPlayer.start();
            if( listener != null ) {
                listener.onPlayerPrepared();
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if( listener != null ) {
                listener.onPlayerSeekCompleted();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if( listener != null ){
                listener.onPlayerCompleted();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width,
                int height) {
            if( listener != null ) {
                int w = HLSPlayer.this.width;
                // The reported height keeps the video's aspect ratio at the configured width; with
                // width 1280 and a 640x360 video, the ratio is 1.777… and the height is 1280 /
                // 1.777… = 720.
                listener.onPlayerVideoSizeChanged(w, (int)(w * 1 / (width * 1.0 / height)));
            }
        }
        
    }
    
    public HLSPlayer(Context ctx, SurfaceView sv) {
        super(ctx);
        isPlaying = false;
        isSurfaceReady = false;
        playCommand = false;
        // Bound to the main looper so a start deferred from the surface callback runs on the main
        // thread.
        mHandler = new Handler(Looper.getMainLooper(), this);
        surfaceView = sv;
        surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                isSurfaceReady = false;
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                if( playCommand ) {
                    // Posts a message rather than calling start directly, so start runs after the
                    // surface callback returns.
                    mHandler.sendEmptyMessage(MSG_SURFACE_READY);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                    int width, int height) {

            }
        });
        // The MediaPlayer is created once, here, with every listener attached before any data
        // source is set.
        mListener = new HLSPlayerListener();
        mPlayer = new MediaPlayer();
        // 准备播放
        mPlayer.setOnPreparedListener(mListener);
        // 播放完成
        mPlayer.setOnCompletionListener(mListener);
        mPlayer.setOnErrorListener(mListener);
        mPlayer.setOnSeekCompleteListener(mListener);
        mPlayer.setOnBufferingUpdateListener(mListener);
        mPlayer.setOnInfoListener(mListener);
        mPlayer.setOnVideoSizeChangedListener(mListener);
    }
    
    @Override
    public void start() {
        // Set before the surface check so that surfaceCreated can later complete a start that came
        // too early.
        playCommand = true;
        if( isSurfaceReady ) {
            // The display is attached before the data source so that frames have a target once
            // preparation ends.
            mPlayer.setDisplay(surfaceView.getHolder());
            try {
                mPlayer.setDataSource(url);
                mPlayer.prepareAsync();
                // Set only once setDataSource and prepareAsync succeeded.
                isPlaying = true;
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
                // On any failure isPlaying stays false, so a later stop will not release the
                // player.
                reportStartError();
            } catch (SecurityException e) {
                e.printStackTrace();
                reportStartError();
            } catch (IllegalStateException e) {
                e.printStackTrace();
                reportStartError();
            } catch (IOException e) {
                e.printStackTrace();
                reportStartError();
            }
        }
    }

    /**
     * Uses the same -8 code as MediaPlayer errors, so listeners cannot tell a start failure from a
     * playback error.
     */
    private void reportStartError() {
        if( listener != null ) {
            listener.onPlayerError(-8);
        }
    }
    
    @Override
    public void pause() {
        if( mPlayer != null ){
            mPlayer.pause();
        }
    }
    
    @Override
    public void continuePlay() {
        if( mPlayer != null ){
            mPlayer.start();
        }
    }
    
    /**
     * The listener is told about buffering right after the seek is requested; the end of the seek
     * arrives through onSeekComplete.
     */
    public void seekTo(int time) {
        if( mPlayer != null ) {
            mPlayer.seekTo(time);
            if( listener != null ) {
                listener.onPlayerBuffering();
            }
        }
    }
    
    @Override
    public void stop(){
        // Only clears a pending start unless start() reached the playing state; afterwards the
        // MediaPlayer is released and nulled, so this instance cannot play again.
        playCommand = false;
        if( isPlaying ){
            if( mPlayer != null ) {
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            mHandler = null;
            mListener = null;
            isPlaying = false;
            playCommand = false;
        }
    }
    
    @Override
    public void release(){
        // Unlike stop, this releases the player whether or not playback started, and it leaves the
        // handler and inner listener in place.
        playCommand = false;
        if( mPlayer != null ) {
            mPlayer.release();
            mPlayer = null;
        }
        isPlaying = false;
        super.release();
    }
    
    @Override
    public boolean isPlaying() {
        return isPlaying;
    }
    
    @Override
    public int getCurrentPosition() {
        // Reports 0 once the player has been released or nulled.
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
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
    public boolean handleMessage(Message msg) {
        // The only handled message re-enters start; returning false marks the message as not
        // consumed by this callback.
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
