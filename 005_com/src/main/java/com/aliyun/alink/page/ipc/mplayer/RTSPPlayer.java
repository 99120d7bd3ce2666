/*
 * Plays an RTSP stream through a native library and routes its audio and video to Android output.
 * Callback methods read each payload, of a given size, out of two shared direct buffers and rewind
 * them so the next payload starts at position zero. Raw H.264 units go to MVideoTrackRenderer for
 * hardware decoding. Decoded frames are copied into a bitmap and painted on the SurfaceView, and
 * PCM goes to AudioPlayer. start only launches the client once the view reports its surface
 * created; otherwise surfaceCreated posts message -1 so the handler reruns start.
 */
package com.aliyun.alink.page.ipc.mplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.page.ipc.mplayer.model.AudioPlayer;
import com.aliyun.alink.page.ipc.mplayer.model.MVideoTrackRenderer;
import com.aliyun.alink.page.ipc.mplayer.view.BasePlayerView;
import com.aliyun.alink.utils.ALog;

import java.nio.ByteBuffer;

/**
 * 
 * <p>
 * ClassName: RTSPPlayer
 * </p>
 * <p>
 * Description: 
 * RTSP拉流器
 *      由jni进行rtsp解流，直接解出h264和AAC数据,
 *      h264数据使用硬解，AAC使用软解
 * </p>
 */
public class RTSPPlayer extends BasePlayer implements Handler.Callback {
    private SurfaceView surfaceView;
    private BasePlayerView mPlayerView;

    /**
     * isPlaying turns true only when start actually launched the client, while playCommand records
     * that start was requested even if the surface was not ready yet.
     */
    private boolean isPlaying;
    private boolean playCommand;
    /**
     * While true, the next videoDecodedCallback is dropped and the flag cleared; stop also clears
     * it.
     */
    private boolean isRetry;
    /**
     * Shared by videoDecodedCallback and onVideoPrepared so onPlayerPrepared fires once per
     * playback, whichever path delivers a frame first; stop resets it.
     */
    private boolean isPrepared;

    private final String videoMimeType = "video/avc"; // h.264
    private MVideoTrackRenderer videoTrackRender;
    private MVideoTrackRenderer.MVideoEventListener videoListener;

    /**
     * Holds the latest decoded frame so surfaceChanged can repaint it; it is reallocated whenever
     * the frame size changes.
     */
    private Bitmap mBmpSurface;
    private Handler mHandler;

    /**
     * Both callbacks and the bitmap copy read these from position zero and rewind afterwards; Java
     * code here never writes into them.
     */
    private ByteBuffer mDirectVideoBuffer;
    private ByteBuffer mDirectAudioBuffer;

    private AudioPlayer aPlayer;

    /**
     * Heap copies of one payload; video packets longer than videoBuffer are truncated to its
     * length.
     */
    private byte[] videoBuffer;
    private byte[] audioBuffer;

    private final int MAX_VIDEO_SIZE = 4915200;
    private final int MAX_AUDIO_SIZE = 19200;
    private final int MAX_VIDEO_PACKET_SIZE = 320000;// 320KB

    /**
     * Timestamp of the first raw video packet; both fields at zero means it has not been captured
     * yet.
     */
    private long videoTimeSec;
    private long videoTimeUsec;

    /**
     * Starting at zero makes the first decoded frame of nonzero size allocate a bitmap.
     */
    private int outputWidth = 0;
    private int outputHeight = 0;
    private int bytesPerSecond = 0;

    /**
     * Compared with the packet type in videoRawDataCallback; 7 and 8 are the H.264 NAL unit types
     * for SPS and PPS.
     */
    private int spsFlag = 7;
    private int ppsFlag = 8;
    
    private static final float MAX_IMAGE_SCALE_TIMES = 3.0f;

    /**
     * 
     * <p>
     * Description: 构造RTSP解码播放器
     * </p>
     * @param context 应用的context
     * @param surfaceView 视频播放view
     * @param playerView 包含的BasePlayerView
     */
    public RTSPPlayer(Context context, SurfaceView surfaceView, BasePlayerView playerView) {
        // Set before initData registers the surface callbacks, which read mPlayerView.
        super(context);
        mPlayerView = playerView;

        initData(context, surfaceView);
    }

    static {
        // Loaded in a static block so every native method below is bound before any instance
        // exists.
        System.loadLibrary("ffmpeg_mplayer");
    }

    private native void onNativeSetEncryptInfo(String auth, String time, String nonce, int loginType);

    /**
     * Static, so localIPConnectable can probe a host without a player instance.
     */
    private static native boolean onNativeIPConnectable(String ip, short port, int timeout);

    private native void onNativeSetVideoDecodeModeSoft(boolean isSoft);

    private native void onNativeSetVideoOutputWidth(int outputWidth);

    private native int onNativeGetCurrentPositionMs();

    private native void onNativeSeekTo(int time);

    private native boolean onNativeStartMediaClient(String url);

    private native boolean onNativeStopMediaClient();

    private native void onNativeSetPlayLiveVideo(boolean isLive);

    private void initData(Context context, SurfaceView surfaceView) {
        isPlaying = false;
        playCommand = false;
        isPrepared = false;
        mBmpSurface = null;
        // Handler(Callback) binds to the constructing thread's looper, so message -1 reruns start
        // on that thread.
        this.mHandler = new Handler(this);
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                if (null != mPlayerView) {
                    mPlayerView.setSurfaceCreate(false);
                }
            }

            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                if (null != mPlayerView) {
                    mPlayerView.setSurfaceCreate(true);
                }

                // surfaceCreate慢于start时，需要重新调用start
                if (playCommand) {
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                // Repaints the cached frame so a resized surface shows the last picture instead of
                // staying blank.
                drawCurrentBitmap(holder);
            }
        });

        aPlayer = new AudioPlayer(context);
        videoListener = new VideoTrackEventListener();
        // The renderer receives the surface and the inherited width and height as they are at
        // construction.
        videoTrackRender =
                new MVideoTrackRenderer(videoListener, mHandler, videoMimeType,
                        surfaceView.getHolder().getSurface(), width, height);

        initBuffer();
    }

    private void initBuffer() {
        mDirectVideoBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_SIZE);
        mDirectAudioBuffer = ByteBuffer.allocateDirect(MAX_AUDIO_SIZE);
        audioBuffer = new byte[MAX_AUDIO_SIZE];
        videoBuffer = new byte[MAX_VIDEO_PACKET_SIZE];
    }

    @Override
    public void start() {
        // stop sets mHandler and aPlayer to null, so both are rebuilt here to let start follow
        // stop.
        if (null == mHandler) {
            mHandler = new Handler(this);
        }
        if (null == aPlayer) {
            aPlayer = new AudioPlayer(surfaceView.getContext());
        }
        playCommand = true;
        // With no created surface only playCommand is set; surfaceCreated then posts -1 and start
        // runs again.
        if (null != mPlayerView && mPlayerView.isSurfaceCreate()) {
            onNativeSetVideoOutputWidth(width);
            // decodeMode 1 forces software decoding, 2 forces hardware, and any other value makes
            // no call.
            if (decodeMode == 1) {
                onNativeSetVideoDecodeModeSoft(true);
            } else if (decodeMode == 2) {
                onNativeSetVideoDecodeModeSoft(false);
            }
            onNativeStartMediaClient(url);
            aPlayer.startPlaying();
            isPlaying = true;
        }
    }

    @Override
    public void stop() {
        // Stop does nothing else unless playback started, so calling it twice is harmless. After
        // it runs, aPlayer and mHandler are null until the next start.
        playCommand = false;
        if (isPlaying) {
            if (listener != null) {
                listener.onPlayerRelease();
            }
            onNativeStopMediaClient();
            aPlayer.stopPlaying();
            aPlayer = null;
            mHandler = null;
            videoTrackRender.onDisable();
            isPlaying = false;
            isPrepared = false;
            isRetry = false;
            playCommand = false;
        }
    }

    @Override
    public void release() {
        // The callbacks read these buffers, so release belongs after stop once playback has begun.
        super.release();

        if (mBmpSurface != null) {
            mBmpSurface.recycle();
            mBmpSurface = null;
        }
        mDirectVideoBuffer = null;
        mDirectAudioBuffer = null;
        videoBuffer = null;
        audioBuffer = null;
    }

    @Override
    public boolean isCanPause() {
        return true;
    }

    @Override
    public void pause() {
        // Only the renderer is told to pause; the native client keeps running and isPlaying stays
        // true.
        if (videoTrackRender != null) {
            videoTrackRender.setPauseWhileSwitching(true);
        }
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
    public boolean handleMessage(Message msg) {
        // -1 is the code surfaceCreated posts; returning false also lets the Handler's own
        // handleMessage run.
        if (msg.what == -1) {
            this.start();
        }
        return false;
    }

    public void disablePause() {
        if (videoTrackRender != null) {
            videoTrackRender.disablePauseWhenTimeout();
        }
    }

    /**
     * 
     * <p>
     * Description: 判断 ip:port 是否可连接
     * </p>
     * @param ip host
     * @param port 端口
     * @param timeoutMs 超时毫秒单位
     * @return true 连接成功 false 连接失败
     */
    public static boolean localIPConnectable(String ip, short port, int timeoutMs) {
        return onNativeIPConnectable(ip, port, timeoutMs);
    }

    @Override
    public int getCurrentPosition() {
        return onNativeGetCurrentPositionMs();
    }

    public int getBytesPerSecond() {
        return this.bytesPerSecond;
    }

    @Override
    public void seekTo(int timeMs) {
        onNativeSeekTo(timeMs);
    }

    public void setPlayRtspLiveVideo(boolean isLive) {
        onNativeSetPlayLiveVideo(isLive);
    }

    @Override
    public void setVolume(float volume) {
        // Negative volumes are ignored; no upper bound is checked here.
        if (volume < 0) {
            return;
        }
        if (aPlayer != null) {
            aPlayer.setVolume(volume);
        }
    }

    public void setEncryptInfo(String username, String password, String url, int loginType) {
        onNativeSetEncryptInfo(username, password, url, loginType);
    }

    /*
     * Draws mBmpSurface stretched to fill the whole surface.
     */
    private void drawCurrentBitmap(SurfaceHolder holder) {
        if (holder == null || 
            holder.getSurface() == null || 
            !holder.getSurface().isValid() ||
            mBmpSurface == null) {
            return;
        }

        // lockCanvas returns null when the surface cannot be drawn on; returning before unlock is
        // right since nothing was locked.
        Canvas canvas = holder.lockCanvas();
        if (canvas == null) {
            return;
        }

        try {
            canvas.drawColor(Color.BLACK);

            // 宽 or 高等于0
            if (mBmpSurface.getHeight() <= 0 || mBmpSurface.getWidth() <= 0) {
                return;
            }

            int surfaceWidth = surfaceView.getWidth();
            int surfaceHeight = surfaceView.getHeight();

            double widthRatio = (double) surfaceWidth / (double) mBmpSurface.getWidth();
            double heightRatio = (double) surfaceHeight / (double) mBmpSurface.getHeight();

            float maxRatio = 1.0f;

            maxRatio = (float) Math.min(widthRatio, heightRatio);

            if (maxRatio > MAX_IMAGE_SCALE_TIMES) {
                maxRatio = MAX_IMAGE_SCALE_TIMES;
            }

            float targetWidth = mBmpSurface.getWidth() * maxRatio;
            float targetHeight = mBmpSurface.getHeight() * maxRatio;
            float dx = (surfaceWidth - targetWidth) / 2.0f;
            float dy = (surfaceHeight - targetHeight) / 2.0f;

            Matrix mat = new Matrix();
            RectF target = null;
            RectF source = null;

            source = new RectF(0f, 0f, (float) mBmpSurface.getWidth(), (float) mBmpSurface
                    .getHeight());
            target = new RectF(0, 0, surfaceWidth, surfaceHeight);
            // FILL maps source onto target with separate x and y scales; a 640x360 frame on a
            // 1080x1920 surface scales x by 1.6875 and y by about 5.33.
            mat.setRectToRect(source, target, Matrix.ScaleToFit.FILL);
            canvas.drawBitmap(mBmpSurface, mat, null);

        } catch (Exception e) {
            ALog.e("BasePlayer", "//DrawCurrentBitmap exception", e);
        }
        // Kept in its own try so the canvas is still posted when drawing threw.
        try {
            holder.unlockCanvasAndPost(canvas);
        } catch (Exception e) {
            ALog.e("BasePlayer", "//DrawCurrentBitmap unlockCanvasAndPost", e);
        }
    }

    /* RTSPPlayer Callback Start */
    public void videoOutputParamsCallback(int w, int h) {
        // The inherited width and height are updated only when a listener is attached.
        if (listener != null) {
            width = w;
            height = h;
            listener.onPlayerVideoSizeChanged(w, h);
        }
    }

    public void resolutionChangedCallback(int w, int h) {

    }

    public void seekCompleted() {
        if (listener != null) {
            listener.onPlayerSeekCompleted();
        }
    }

    public void videoDecodedCallback(int w, int h) {
        // Consumes exactly one frame while isRetry is set, without preparing or drawing.
        if (isRetry) {
            isRetry = false;
            return;
        }

        if (!isPrepared && listener != null) {
            isPrepared = true;
            listener.onPlayerPrepared();
        }

        try {
            // The bitmap is rebuilt only on a size change; a 640x360 ARGB_8888 frame needs
            // 640*360*4 = 921600 bytes.
            if (this.outputWidth != w || this.outputHeight != h) {
                this.outputWidth = w;
                this.outputHeight = h;
                // 释放原先的
                if (mBmpSurface != null) {
                    mBmpSurface.recycle();
                    mBmpSurface = null;
                }

                // 分配新的内容
                if (null == mBmpSurface) {
                    mBmpSurface = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
                }
            }

            // copy数据到bitmap
            if (mDirectVideoBuffer != null && mBmpSurface != null) {
                // copyPixelsFromBuffer reads from the buffer's position, so rewinding to zero
                // makes the copy start at the first pixel; the buffer must hold at least w*h*4
                // bytes.
                mDirectVideoBuffer.rewind();
                mBmpSurface.copyPixelsFromBuffer(mDirectVideoBuffer.asIntBuffer());
                if (surfaceView != null) {
                    drawCurrentBitmap(surfaceView.getHolder());
                }
            }
        } catch (java.lang.OutOfMemoryError memErr) {
            ALog.e("BasePlayer", "//VideoDecodedCallback OutOfMemoryError");
        }
    }

    public void receivedBytesPerSecond(int Bps) {
        this.bytesPerSecond = Bps;
        if (listener != null) {
            listener.onPlayerReceivedBytesPerSecond(Bps);
        }
        ALog.i("BasePlayer", "Received bytes per second " + Bps);
    }

    public void videoRawDataCallback(int size, long secTimes, long usecTimes, int videotype) {
        // Packets over 320000 bytes are cut to that length before decoding.
        if (size > videoBuffer.length) {
            size = videoBuffer.length;
        }
        // get advances the position by size; rewind resets it so the next packet is read from
        // zero.
        mDirectVideoBuffer.get(videoBuffer, 0, size);
        mDirectVideoBuffer.rewind();

        // The first packet's time becomes the zero point for all later presentation times.
        if (0 == videoTimeSec && 0 == videoTimeUsec) {
            videoTimeSec = secTimes;
            videoTimeUsec = usecTimes;
        }

        // 相对于第一帧的时间戳，单位微秒
        long st = (secTimes - videoTimeSec) * 1000 * 1000 + (usecTimes - videoTimeUsec);

        // SPS and PPS configuration units go to the renderer with flag -3, and every other unit
        // with flag 1.
        if (videotype == spsFlag || videotype == ppsFlag) {
            videoTrackRender.decodeBuffer(videoBuffer, size, st, -3);
        } else {
            videoTrackRender.decodeBuffer(videoBuffer, size, st, 1);
        }
    }

    public void audioDecodedCallback(int size, long secTimes, int type) {
        // Drops audio after stop (aPlayer is null), empty payloads, and payloads longer than 19200
        // bytes.
        if (aPlayer == null || size <= 0 || audioBuffer.length < size) {
            return;
        }

        try {
            mDirectAudioBuffer.get(audioBuffer, 0, size);
            mDirectAudioBuffer.rewind();

            aPlayer.renderAudioBuffer(audioBuffer, size, secTimes, type);
        } catch (Exception e) {
            ALog.e("BasePlayer", "audioDecodedCallback()", e);
        }
    }

    public void audioRawDataCallback(int size, long secTimes, long usecTimes) {
        // 读出原始音频数据，但不使用
        byte[] buf = null;

        if (size > 0) {
            buf = new byte[size];
            mDirectAudioBuffer.get(buf, 0, size);
            // Rewinding keeps the shared audio buffer at position zero for the next payload, even
            // though these bytes are discarded.
            mDirectAudioBuffer.rewind();
        }
    }

    public void audioConfigureCallback(int sampleRate, int channelCount) {
        if (aPlayer != null) {
            // Skipped when aPlayer is null, so a configuration arriving after stop is lost.
            aPlayer.audioConfigure(sampleRate, channelCount);
        }
    }

    public void errorCallback(int errorCode) {
        if (listener != null) {
            listener.onPlayerError(errorCode);
        }
    }

    /* RTSPPlayer Callback End */

    /**
     * VideoTrackEventListener
     * 硬解数据的事件监听
     * 
     */
    public class VideoTrackEventListener implements MVideoTrackRenderer.MVideoEventListener {

        @Override
        public void onDecoderInitializationError(int errorMsg) {
            ALog.i("BasePlayer", "//OnDecoderInitializationError");
            // A hardware decoder failure switches the native side to software decoding, after
            // which frames come through videoDecodedCallback and the bitmap path.
            onNativeSetVideoDecodeModeSoft(true);
        }

        @Override
        public void onDecoderException() {
            ALog.i("BasePlayer", "//OnDecoderException");
            onNativeSetVideoDecodeModeSoft(true);
        }

        @Override
        public void onDecoderInitialized(String decoderName) {
            ALog.i("BasePlayer", "//OnDecoderInitialized");
        }

        @Override
        public void onVideoFrameSizeChanged(int width, int height, float pixelWidthHeightRatio) {
            if (listener != null) {
                // 通知播放器View，视频流分辨率发生变化
                int w = RTSPPlayer.this.width;
                // The player keeps its width and derives the height from the stream's aspect
                // ratio: width 1080 with a 1280x720 stream gives 1080 / 1.777… = 607.5, truncated
                // to 607.
                int h = (int) (w * 1.0 / ((width * 1.0) / height));
                listener.onPlayerVideoSizeChanged(w, h);
            }
        }

        @Override
        public void onVideoPrepared() {
            // 如果此时硬解码数据才准备完毕，说明硬解码可以解码出画面
            if (!isPrepared && listener != null) {
                isPrepared = true;
                listener.onPlayerPrepared();
            }
        }
    }
}
