/*
 * Plays an HLS stream from the base class url through Android's MediaPlayer onto a SurfaceView,
 * forwarding player events to the base listener. A start request is remembered in playCommand. If
 * the surface does not exist yet, surfaceCreated later posts message -1 to a main-looper Handler,
 * and handleMessage calls start again. Preparation is asynchronous, and the inner listener starts
 * playback once the media is prepared. stop releases the MediaPlayer and drops the handler and
 * listener, while release frees the player without stopping it and then runs the base cleanup.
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

/**
 * 基于MediaPlayer播放器框架的HLS播放器
 */
public class HLSPlayer extends BasePlayer implements Handler.Callback {

    private final int PLAY_TYPE = 1;
    private MediaPlayer mPlayer;
    private HLSPlayerListener mListener;
    private boolean isPlaying = false;
    private SurfaceView surfaceView;
    private boolean isSurfaceReady = false;
    private boolean playCommand = false;
    private Handler mHandler;

    public HLSPlayer(Context context, SurfaceView surfaceView) {
        super(context);

        // Bound to the main looper so the deferred start posted from surfaceCreated runs on the
        // main thread.
        mHandler = new Handler(Looper.getMainLooper(), this);

        this.surfaceView = surfaceView;

        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                isSurfaceReady = true;
                if (playCommand) {
                    // Posted through the handler instead of calling start directly, so start runs
                    // after this surface callback has returned.
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                // Later start calls return early again until the surface is recreated.
                isSurfaceReady = false;
            }
        });

        mListener = new HLSPlayerListener();
        mPlayer = new MediaPlayer();

        // One listener object handles all seven callback kinds, and they are all set before any
        // data source, so events from the first prepare are reported.
        mPlayer.setOnPreparedListener(mListener);
        mPlayer.setOnCompletionListener(mListener);
        mPlayer.setOnErrorListener(mListener);
        mPlayer.setOnSeekCompleteListener(mListener);
        mPlayer.setOnBufferingUpdateListener(mListener);
        mPlayer.setOnInfoListener(mListener);
        mPlayer.setOnVideoSizeChangedListener(mListener);
    }

    /**
     * 开始播放
     */
    @Override
    public void start() {

        // Recorded before the surface check so surfaceCreated can replay this call once the
        // surface exists.
        playCommand = true;

        if (!isSurfaceReady) {
            return;
        }

        mPlayer.setDisplay(surfaceView.getHolder());

        try {
            // Preparation is asynchronous; playback begins in onPrepared. If setup throws, the
            // failure is logged and reported, and isPlaying stays false.
            mPlayer.setDataSource(url);
            mPlayer.prepareAsync();
            isPlaying = true;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        if (!isPlaying && null != listener) {
            listener.onPlayerError(-8);
        }
    }

    /**
     * 暂停
     */
    @Override
    public void pause() {
        if (null != mPlayer) {
            mPlayer.pause();
        }
    }

    /**
     * 继续播放
     */
    @Override
    public void continuePlay() {
        if (null != mPlayer) {
            mPlayer.start();
        }
    }

    /**
     * 播放到指定时间
     *
     * @param timeMs
     */
    @Override
    public void seekTo(int timeMs) {
        if (null != mPlayer) {
            mPlayer.seekTo(timeMs);
            // Buffering is reported as soon as the seek is issued; the matching end arrives
            // through onSeekComplete.
            if (null != listener) {
                listener.onPlayerBuffering();
            }
        }
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        // The stop only runs after start() passed the surface check; a stop before that only
        // cancels the pending start.
        playCommand = false;
        if (isPlaying) {
            if (null != mPlayer) {
                if (null != listener) {
                    listener.onPlayerRelease();
                }
                mPlayer.stop();
                mPlayer.release();
                mPlayer = null;
            }
            // After this the instance holds no MediaPlayer or handler, so playing again needs a
            // new HLSPlayer.
            mHandler = null;
            mListener = null;
            isPlaying = false;
            playCommand = false;
        }
    }

    /**
     * 销毁
     */
    @Override
    public void release() {
        playCommand = false;
        if (null != mPlayer) {
            mPlayer.release();
            mPlayer = null;
        }
        isPlaying = false;
        super.release();
    }

    /**
     * 是否正在播放
     *
     * @return
     */
    @Override
    public boolean isPlaying() {
        return isPlaying;
    }

    /**
     * 播放器是否支持暂停
     *
     * @return
     */
    @Override
    public boolean isCanPause() {
        return true;
    }

    /**
     * 播放器是否支持seekTo
     *
     * @return
     */
    @Override
    public boolean isCanSeek() {
        return true;
    }

    /**
     * 获取当前进度
     *
     * @return
     */
    @Override
    public int getCurrentPosition() {
        // Returns 0 once the player has been stopped or released.
        return null != mPlayer ? mPlayer.getCurrentPosition() : 0;
    }

    /**
     * 获取视频总时长(ms)
     *
     * @return
     */
    @Override
    public int getDuration() {
        return null != mPlayer ? mPlayer.getDuration() : 0;
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Message -1 is the deferred start posted by surfaceCreated.
        if (msg.what == -1) {
            start();
        }
        return false;
    }

    class HLSPlayerListener implements MediaPlayer.OnBufferingUpdateListener
            , MediaPlayer.OnCompletionListener
            , MediaPlayer.OnErrorListener
            , MediaPlayer.OnInfoListener
            , MediaPlayer.OnPreparedListener
            , MediaPlayer.OnSeekCompleteListener
            , MediaPlayer.OnVideoSizeChangedListener {

        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
        }

        @Override
        public boolean onError(MediaPlayer mp, int what, int extra) {

            if (null != listener) {
                listener.onPlayerError(-8);
            }
            // Returning false makes MediaPlayer go on to call onCompletion, so the base listener
            // gets onPlayerCompleted after this error.
            return false;
        }

        @Override
        public boolean onInfo(MediaPlayer mp, int what, int extra) {
            return false;
        }

        @Override
        public void onPrepared(MediaPlayer mp) {
            // Playback starts here, once the prepareAsync issued by start has finished.
            mPlayer.start();
            if (null != listener) {
                listener.onPlayerPrepared();
            }
        }

        @Override
        public void onSeekComplete(MediaPlayer mp) {
            if (null != listener) {
                listener.onPlayerSeekCompleted();
            }
        }

        @Override
        public void onCompletion(MediaPlayer mp) {
            if (null != listener) {
                listener.onPlayerCompleted();
            }
        }

        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
            if (null != listener) {
                int newWidth = HLSPlayer.this.width;
                // Keeps the video's aspect ratio at the base class width. For example, a 1280x720
                // video in a 1080-wide view gives a ratio of 1.777… and a height of (int)(1080 /
                // 1.777…) = 607.
                final double ASPECT_RATIO = width * 1.0 / height * 1.0;
                int newHeight = (int) (newWidth * 1.0 / ASPECT_RATIO);
                listener.onPlayerVideoSizeChanged(newWidth, newHeight);
            }
        }
    }

}
