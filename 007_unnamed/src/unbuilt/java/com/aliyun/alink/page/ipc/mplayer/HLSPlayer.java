/*
 * Plays an HLS url into a SurfaceView with Android's MediaPlayer and passes its callbacks on to
 * the BasePlayer listener. start() records the request and, once the surface exists, sets the
 * display and data source and prepares asynchronously; onPrepared then starts playback. If the
 * surface is not yet created, surfaceCreated posts message -1 to a main-looper handler that calls
 * start() again. One inner listener object receives every MediaPlayer callback, and stop() stops
 * and releases the player and drops the handler and listener.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

public class HLSPlayer extends BasePlayer implements Handler.Callback {

    private final int PLAY_TYPE = 1;

    private SurfaceView surfaceView;
    /**
     * Created once in the constructor and set to null by stop().
     */
    private MediaPlayer mPlayer;
    private HLSPlayerListener mListener;
    private boolean isPlaying = false;

    Handler mHandler;
    boolean isSurfaceReady = false;
    boolean playCommand = false;

    public HLSPlayer(Context context, SurfaceView surfaceview) {
        super(context);
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.surfaceView = surfaceview;
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Only the flag changes; the display set in start() stays attached.
                isSurfaceReady = false;
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                if (playCommand) {
                    // Replays a start() that came before the surface existed, on the main thread.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
            }
        });
        // This single HLSPlayerListener receives all seven callback types registered below.
        this.mListener = new HLSPlayerListener();
        this.mPlayer = new MediaPlayer();
        this.mPlayer.setOnPreparedListener(mListener);
        this.mPlayer.setOnCompletionListener(mListener);
        this.mPlayer.setOnErrorListener(mListener);
        this.mPlayer.setOnSeekCompleteListener(mListener);
        this.mPlayer.setOnBufferingUpdateListener(mListener);
        this.mPlayer.setOnInfoListener(mListener);
        this.mPlayer.setOnVideoSizeChangedListener(mListener);

    }

    @Override
    public void start() {
        playCommand = true;
        if (isSurfaceReady) {
            this.mPlayer.setDisplay(surfaceView.getHolder());
            try {
                // Exceptions from setDataSource or prepareAsync are printed and not reported to
                // the listener; isPlaying becomes true either way.
                mPlayer.setDataSource(url);
                // Preparation finishes in onPrepared, which starts playback.
                mPlayer.prepareAsync();
            } catch (IllegalArgumentException e1) {
                e1.printStackTrace();
            } catch (SecurityException e1) {
                e1.printStackTrace();
            } catch (IllegalStateException e1) {
                e1.printStackTrace();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
            isPlaying = true;
        }

    }

    @Override
    public void pause() {
        // MediaPlayer.pause keeps the position; continuePlay resumes with start().
        if (mPlayer != null)
            mPlayer.pause();

    }

    @Override
    public void continuePlay() {
        if (mPlayer != null)
            mPlayer.start();

    }

    @Override
    public void seekTo(int time) {
        if (mPlayer != null) {
            mPlayer.seekTo(time);
            if (listener != null) {
                // Buffering is signalled at once; onSeekComplete later reports the end of the
                // seek.
                listener.onPlayerBuffering();
            }
        }

    }

    @Override
    public void stop() {
        playCommand = false;
        if (isPlaying) {
            if (this.mPlayer != null) {
                if (listener != null) {
                    // The listener learns of the release before the MediaPlayer is stopped and
                    // freed.
                    listener.onPlayerRelease();
                }
                this.mPlayer.stop();
                this.mPlayer.release();
                this.mPlayer = null;
            }
            // From here on the object holds no MediaPlayer, handler or listener, and position and
            // duration queries return 0.
            this.mHandler = null;
            this.mListener = null;
            this.isPlaying = false;
            playCommand = false;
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
        return this.isPlaying;
    }

    @Override
    public int getCurrentPosition() {
        return mPlayer != null ? mPlayer.getCurrentPosition() : 0;
    }

    @Override
    public int getDuration() {
        return mPlayer != null ? mPlayer.getDuration() : 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Returning false lets the Handler run its own handleMessage as well.
        if (msg.what == -1) {
            start();
        }
        return false;
    }

    class HLSPlayerListener implements MediaPlayer.OnBufferingUpdateListener, MediaPlayer.OnCompletionListener,
            MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnPreparedListener,
            MediaPlayer.OnSeekCompleteListener, MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (listener != null) {
                int sWidth = HLSPlayer.this.width;
                // With view width 720 and a 640x480 video the ratio is 1.333..., giving height
                // 540.
                int sHeight = (int) (sWidth * 1.0 / ((width * 1.0) / height));
                listener.onPlayerVideoSizeChanged(sWidth, sHeight);
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (listener != null) {
                listener.onPlayerSeekCompleted();
            }

        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts as soon as preparation completes, before the listener is told.
            mPlayer.start();
            if (listener != null) {
                listener.onPlayerPrepared();
            }
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {
            if (listener != null) {
                listener.onPlayerError(-8);
            }
            // Returning false makes MediaPlayer call onCompletion next, so the listener receives
            // onPlayerError(-8) followed by onPlayerCompleted.
            return false;
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (listener != null) {
                listener.onPlayerCompleted();
            }
        }

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {

        }

    }

}
