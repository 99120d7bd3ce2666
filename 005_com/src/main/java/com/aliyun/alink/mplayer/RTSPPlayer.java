/*
 * Plays an RTSP stream through the native "ffmpeg_mplayer" library and turns its Java callbacks
 * into frames on a SurfaceView, audio output and listener events. The caller's start request is
 * kept in playCommand and runs only once the surface exists; surfaceCreated posts message -1 to a
 * main-looper Handler, which calls start again. Decoded frames are copied into an ARGB bitmap and
 * drawn on the surface canvas. Raw H.264 packets go to the video track renderer, raw audio packets
 * to the audio track renderer, and decoded PCM to AudioPlayer. Each callback reads its payload
 * from the start of a shared direct buffer and rewinds it afterwards.
 */
package com.aliyun.alink.mplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.aliyun.alink.mplayer.model.AudioPlayer;
import com.aliyun.alink.mplayer.model.MAudioTrackRenderer;
import com.aliyun.alink.mplayer.model.MVideoTrackRenderer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

import unnamed.LogUtil;

public class RTSPPlayer extends BasePlayer implements Handler.Callback {
    /**
     * Bound to the main looper and also handed to both track renderers; stop sets it to null and
     * start creates a new one.
     */
    Handler mHandler;
    private final int PLAY_TYPE = 0;
    /**
     * Set and cleared by the surface callbacks and cleared again by stop; start talks to the
     * native client only while it is true.
     */
    boolean isSurfaceReady;
    private AudioPlayer aPlayer;
    private SurfaceView surfaceView;
    /**
     * Records that start was requested, so surfaceCreated can finish a start that was made before
     * the surface existed.
     */
    boolean playCommand;
    private MVideoTrackRenderer videoTrackRender;
    private MAudioTrackRenderer audioTrackRender;
    private MVideoTrackRenderer.MVideoEventListener videoListener;
    private MAudioTrackRenderer.MAudioEventListener audioListener;
    /**
     * Holds a whole decoded ARGB frame for videoDecodedCallback and a raw packet for
     * videoRawDataCallback, so its size is set by the larger of the two.
     */
    private ByteBuffer mDirectVideoBuffer;
    private byte[] videoBuffer;
    private final String videoMimeType = MediaFormat.MIMETYPE_VIDEO_AVC;
    private final String audioMimeType = MediaFormat.MIMETYPE_AUDIO_G711_ALAW;
    private ByteBuffer mDirectAudioBuffer;
    private byte[] audioBuffer;
    /**
     * One ARGB_8888 frame at 1920x1080 with 4 bytes per pixel: 8,294,400 bytes.
     */
    private final int MAX_VIDEO_SIZE = 1920 * 1080 * 4;

    private final int MAX_AUDIO_SIZE = 19200;

    /**
     * Raw video packets longer than this are cut to this length before decoding.
     */
    private final int MAX_VIDEO_PACKET_SIZE = 320000;

    /**
     * Seconds and microseconds of the first raw video packet, used as the zero point for renderer
     * timestamps; a 0/0 pair means not yet set, and stop does not reset it.
     */
    private long videoTimeSec;
    private long videoTimeUsec;

    private long audioTimeSec;
    private long audioTimeUsec;

    /**
     * Size of the last decoded frame; when it changes, mBmpSurface is reallocated.
     */
    private int outputWidth = 0;
    private int outputHeight = 0;

    private List<byte[]> initializationData = null;

    private boolean isLiveVideo;

    private boolean isPlaying = false;
    private boolean isPrepared;
    private boolean isInited;


    // 解码图片显示
    private Bitmap mBmpSurface = null;
    private static final float MAX_IMAGE_SCALE_TIMES = 3.0f;
    static {
        // Loaded in a static initializer so the native methods are bound before any instance or
        // the static localIPConnectable is used.
        System.loadLibrary("ffmpeg_mplayer");
    }

    public RTSPPlayer(Context context, SurfaceView surfaceView) {
        super(context);
        this.isPrepared = false;
        this.isInited = false;
        mHandler = new Handler(Looper.getMainLooper(), this);
        this.surfaceView = surfaceView;
        this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

            @Override
            public void surfaceDestroyed(SurfaceHolder arg0) {
                isSurfaceReady = false;
            }

            @Override
            public void surfaceCreated(SurfaceHolder arg0) {
                isSurfaceReady = true;
                if (playCommand) {
                    mHandler.sendEmptyMessage(-1);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format,
                                       int width, int height) {
                drawCurrentBitmap(holder);
            }
        });

        aPlayer = new AudioPlayer(context);

        videoListener = new VideoTrackEventListener();
        audioListener = new AudioTrackEventListener();
        // Uses the width and height held in BasePlayer at construction time, together with the
        // surface from the view's holder.
        videoTrackRender = new MVideoTrackRenderer(videoListener, mHandler, videoMimeType, surfaceView.getHolder().getSurface(), width, height);
        audioTrackRender = new MAudioTrackRenderer(audioListener, mHandler, audioMimeType);

        // Allocates the shared buffers last, after the renderers and audio player exist.
        this.init();
    }

    @Override
    public void start() {

        // stop sets the handler and audio player to null, so both are rebuilt here to let the same
        // instance start again.
        if (mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper(), this);
        }
        if (aPlayer == null) {
            aPlayer = new AudioPlayer(surfaceView.getContext());
        }
        playCommand = true;
        // Without a surface, only playCommand is set; surfaceCreated later calls start again
        // through message -1.
        if (isSurfaceReady) {
            this.onNativeSetVideoOutputWidth(width);
            // decodeMode 1 forces software decoding and 2 turns it off; any other value leaves the
            // native setting unchanged.
            if (decodeMode == 1) {
                this.onNativeSetVideoDecodeModeSoft(true);
            } else if (decodeMode == 2) {
                this.onNativeSetVideoDecodeModeSoft(false);
            }

            this.onNativeStartMediaClient(url);
            aPlayer.startPlaying();
            isPlaying = true;
        }

    }

    @Override
    public void stop() {

        playCommand = false;
        // Guarded so a second stop, or a stop before a real start, only clears the pending start.
        if (isPlaying) {
            LogUtil.i("fflog", "RTSP stop 0");
            this.onNativeStopMediaClient();
            LogUtil.i("fflog", "RTSP stop 1");
            aPlayer.stopPlaying();
            // Once aPlayer is null, audioDecodedCallback and audioConfigureCallback skip
            // AudioPlayer until start builds a new one.
            aPlayer = null;
            mHandler = null;
            LogUtil.i("fflog", "RTSP stop 2");
            videoTrackRender.onDisable();
            LogUtil.i("fflog", "RTSP stop 3");
            isPlaying = false;
            // After this, a later start only records the request and waits for another
            // surfaceCreated.
            isSurfaceReady = false;
            isPrepared = false;
            playCommand = false;
            LogUtil.i("fflog", "RTSP stop 4");
        }
    }

    private void init() {
        // Each allocation is tried a second time if the first throws; a second failure propagates
        // out of the constructor.
        try {
            mDirectVideoBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_SIZE);
        } catch (Throwable e) {
            mDirectVideoBuffer = ByteBuffer.allocateDirect(MAX_VIDEO_SIZE);
        }

        try {
            mDirectAudioBuffer = ByteBuffer.allocateDirect(MAX_AUDIO_SIZE);
        } catch (Throwable e) {
            mDirectAudioBuffer = ByteBuffer.allocateDirect(MAX_AUDIO_SIZE);
        }

        try {
            audioBuffer = new byte[MAX_AUDIO_SIZE];
        } catch (Throwable e) {
            audioBuffer = new byte[MAX_AUDIO_SIZE];
        }

        try {
            videoBuffer = new byte[MAX_VIDEO_PACKET_SIZE];
        } catch (Throwable e) {
            videoBuffer = new byte[MAX_VIDEO_PACKET_SIZE];
        }

        isInited = true;
    }

    @Override
    public void release() {
        super.release();
        if (mBmpSurface != null) {
            mBmpSurface.recycle();
            mBmpSurface = null;
        }

        // The decoded bitmap is recycled and the buffer references dropped; callbacks that arrive
        // after this would fail to read their buffers.
        mDirectVideoBuffer = null;
        mDirectAudioBuffer = null;
        audioBuffer = null;
    }

    @Override
    public boolean isCanPause() {
        return true;
    }

    @Override
    public void pause() {

        // Only the video renderer is flagged; the native client and audio output keep running.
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
        // Message -1 is posted by surfaceCreated to run the deferred start on the main thread.
        if (msg.what == -1) {
            start();
        }

        // Returning false lets the Handler also run its own handleMessage.
        return false;
    }

    public static boolean localIPConnectable(String IPAddress, short port,
                                             int timeout) {
        return RTSPPlayer.onNativeIPConnectable(IPAddress, port, timeout);
    }

    @Override
    public int getCurrentPosition() {
        return this.onNativeGetCurrentPositionMs();
    }

    @Override
    public void seekTo(int msec) {
        this.onNativeSeekTo(msec);
    }

    public void setPlayRtspLiveVideo(boolean isLive) {
        this.onNativeSetPlayLiveVideo(isLive);
    }

    public void disablePause() {
        videoTrackRender.disablePauseWhenTimeout();
    }

    /**
     * The new size is stored and reported only when a listener is set.
     */
    public void videoOutputParamsCallback(int width, int height) {
        if (listener != null) {
            this.width = width;
            this.height = height;
            listener.onPlayerVideoSizeChanged(width, height);
        }
    }

    public void resolutionChangedCallback(int width, int height) {
        LogUtil.i("fflog", "resolutionChangedCallback width = " + width + " height = " + height);
    }

    // /////////////////////for seek /////////////////////////////////////
    public void seekCompleted() {
        LogUtil.i("fflog", "Seeking completed callback!");
        if (listener != null) {
            listener.onPlayerSeekCompleted();
        }
    }


    /**
     * Called once per decoded frame; the ARGB pixels are read from the start of
     * mDirectVideoBuffer.
     */
    public void videoDecodedCallback(int width, int height) {
        LogUtil.i("fflog", "VideoDecodedCallback Resolution width = " + width + " height = " + height);
        // isPrepared is shared with onVideoPrepared, so onPlayerPrepared fires at most once per
        // start, whichever path comes first; with no listener the check is repeated on the next
        // frame.
        if (!isPrepared) {
            if (listener != null) {
                isPrepared = true;
                listener.onPlayerPrepared();
            }
        }
        if (this.outputWidth != width || this.outputHeight != height) {
            this.outputWidth = width;
            this.outputHeight = height;

            if (mBmpSurface != null) {
                mBmpSurface.recycle();
                mBmpSurface = null;
            }

            if (mBmpSurface == null) {
                // If creation fails, mBmpSurface stays null and frames are skipped until the next
                // size change allocates one.
                try {
                    mBmpSurface = Bitmap.createBitmap(width,
                            height, Bitmap.Config.ARGB_8888);

                } catch (Exception e) {
                    LogUtil.i("fflog", "mBmpSurface create exception!");
                }
            }
        }
        if ((mDirectVideoBuffer != null) && (mBmpSurface != null)) {
            // copyPixelsFromBuffer reads from the buffer's current position, so rewinding makes
            // the copy begin at byte 0; a 1280x720 frame reads 3,686,400 bytes.
            mDirectVideoBuffer.rewind();

            mBmpSurface.copyPixelsFromBuffer(mDirectVideoBuffer.asIntBuffer());

            if (surfaceView != null) {
                drawCurrentBitmap(surfaceView.getHolder());
            }
        }
    }

    /**
     * Also called from surfaceChanged, so the last frame is redrawn when the surface is resized.
     */
    final void drawCurrentBitmap(SurfaceHolder holder) {
        if (null != holder && null != holder.getSurface()
                && holder.getSurface().isValid()) {
            if (mBmpSurface != null) {
                Canvas canvas = holder.lockCanvas();
                if (null != canvas) {
                    try {
                        canvas.drawColor(Color.BLACK);

                        // Returning here still runs the finally block, so the locked canvas is
                        // always posted.
                        if (mBmpSurface.getHeight() <= 0
                                || mBmpSurface.getWidth() <= 0) {
                            return;
                        }
                        // The target size comes from the view, not from the holder passed in.
                        int canvasWidth = surfaceView.getWidth();
                        int canvasHeight = surfaceView.getHeight();
                        float f1 = (float) (canvasWidth * 1.0 / mBmpSurface
                                .getWidth());
                        float f2 = (float) (canvasHeight * 1.0 / mBmpSurface
                                .getHeight());
                        float radio = Math.min(f1, f2);
                        radio = Math.min(radio, MAX_IMAGE_SCALE_TIMES);

                        float scaleWidth = radio * mBmpSurface.getWidth();
                        float scaleHeight = radio * mBmpSurface.getHeight();

                        Matrix matrix = new Matrix();

                        LogUtil.i("fflog", "DrawCurrentBitmap Resolution radio = " + radio + " scaleWidth = " + scaleWidth + " scaleHeight = " + scaleHeight + " getWidth = " + mBmpSurface.getWidth() + " getHeight = " + mBmpSurface.getHeight() +
                                " tx = " + (canvasWidth - scaleWidth) / 2f + " ty = " + (canvasHeight - scaleHeight) / 2f + " canvasWidth = " + canvasWidth + " canvasHeight = " + canvasHeight);

                        // FILL stretches the bitmap over the whole view without keeping its aspect
                        // ratio: a 640x480 frame in a 1080x1920 view is scaled 1.6875 horizontally
                        // and 4.0 vertically.
                        matrix.setRectToRect(new RectF(0, 0,
                                        mBmpSurface.getWidth(), mBmpSurface
                                        .getHeight()),
                                new RectF(0, 0, canvasWidth,
                                        canvasHeight), Matrix.ScaleToFit.FILL);
                        canvas.drawBitmap(mBmpSurface, matrix, null);
                    } catch (Exception e) {
                        LogUtil.i("fflog", "DrawBitmap Exception!");
                    } finally {
                        holder.unlockCanvasAndPost(canvas);
                    }
                }
            }
        }
    }

    public void videoRawDataCallback(int videoLen, long videoSec,
                                     long videoUsec, int videoType) {

        // Clamps to videoBuffer so the copy cannot overrun it; the extra bytes of a longer packet
        // are dropped.
        if (videoLen > videoBuffer.length) {
            videoLen = videoBuffer.length;
        }
        mDirectVideoBuffer.get(videoBuffer, 0, videoLen);
        mDirectVideoBuffer.rewind();
        if (videoTimeSec == 0 && videoTimeUsec == 0) {
            videoTimeSec = videoSec;
            videoTimeUsec = videoUsec;
        }
        // Microseconds since the first packet: with a base of 100 s 900000 us, a packet at 101 s
        // 100000 us gives 1000000 - 800000 = 200000.
        long videoTime = (videoSec - videoTimeSec) * 1000000 + (videoUsec - videoTimeUsec);
        if (videoType == 7 || videoType == 8) {
            videoTrackRender.decodeBuffer(videoBuffer, videoLen, videoTime, -3); // SPS and PPS
        } else {
            // All other NAL types are passed with flag 1.
            videoTrackRender.decodeBuffer(videoBuffer, videoLen, videoTime, 1);
        }
    }

    public void audioDecodedCallback(int size, long timestamp, int bitsPerSample) {
        if (aPlayer != null) {
            // Nothing is rendered between stop and the next start because aPlayer is null in that
            // window.
            mDirectAudioBuffer.get(audioBuffer, 0, size);
            mDirectAudioBuffer.rewind();
            aPlayer.renderAudioBuffer(audioBuffer, size, timestamp, bitsPerSample);
        }
    }

    public void audioRawDataCallback(int size, long timestamp, long audioUsec) {
        // A new array is made for each packet, unlike the video path, which reuses videoBuffer.
        byte[] buffer = new byte[size];
        mDirectAudioBuffer.get(buffer, 0, size);
        mDirectAudioBuffer.rewind();
        if (audioTimeSec == 0 && audioTimeUsec == 0) {
            audioTimeSec = timestamp;
            audioTimeUsec = audioUsec;
        }
        // Timestamps use the same relative microsecond scheme as video, with a separate base taken
        // from the first audio packet.
        long time = (timestamp - audioTimeSec) * 1000000 + (audioUsec - audioTimeUsec);
        audioTrackRender.decodeBuffer(buffer, time, 0);
    }

    /**
     * Passes the stream's channel count and sample rate to both audio sinks, skipping either one
     * if it is null.
     */
    public void audioConfigureCallback(int numChannels, int samplesPerSecond) {
        if (aPlayer != null) {
            aPlayer.audioConfigure(numChannels, samplesPerSecond);
        }
        if (audioTrackRender != null) {
            audioTrackRender.setSamplerateAndChannels(numChannels, samplesPerSecond);
        }
    }

    /**
     * Native error codes are passed to the listener unchanged; nothing in the player is stopped
     * here.
     */
    public void errorCallback(int errCode) {
        if (listener != null) {
            listener.onPlayerError(errCode);
        }
    }

    /**
     * Implemented in the ffmpeg_mplayer library loaded by the static initializer.
     */
    private native void onNativeSetVideoOutputWidth(int width);

    private static native boolean onNativeIPConnectable(String IPAddress,
                                                        short port, int timeout);

    private native void onNativeSetVideoDecodeModeSoft(boolean videoMode);

    private native boolean onNativeStartMediaClient(String filePath);

    private native boolean onNativeStopMediaClient();

    private native int onNativeGetCurrentPositionMs();

    private native void onNativeSeekTo(int msec);

    private native void onNativeSetPlayLiveVideo(boolean isLive);

    /**
     * When hardware decoding fails to initialize or throws, this listener switches the native
     * client to software decoding, so later frames come back through videoDecodedCallback.
     */
    public class VideoTrackEventListener implements MVideoTrackRenderer.MVideoEventListener {


        @Override
        public void onDecoderInitializationError(int errorCode) {
            onNativeSetVideoDecodeModeSoft(true);
        }


        @Override
        public void onDecoderInitialized(String decoderName) {


        }

        @Override
        public void onVideoFrameSizeChanged(int width, int height,
                                            float pixelAspectRatio) {

            // Reports the player's current width together with a height taken from the frame's
            // aspect ratio: width 1080 and a 1920x1080 frame give 1080 / 1.777... = 607.5, which
            // becomes 607.
            LogUtil.i("fflog", "onVideoFrameSizeChanged width = " + width + " height = " + height + " pixelWidthHeightRatio = " + pixelAspectRatio);
            if (listener != null) {
                int hWidth = RTSPPlayer.this.width;
                listener.onPlayerVideoSizeChanged(hWidth, (int) (1.0 * hWidth / ((1.0 * width) / (1.0 * height))));
            }
        }


        @Override
        public void onVideoPrepared() {
            if (!isPrepared) {
                if (listener != null) {
                    isPrepared = true;
                    listener.onPlayerPrepared();
                }
            }
        }

        @Override
        public void onDecoderException() {
            onNativeSetVideoDecodeModeSoft(true);
        }
    }

    /**
     * All audio renderer events are received and ignored, so audio decoder or track failures do
     * not reach the player listener.
     */
    public class AudioTrackEventListener implements
            MAudioTrackRenderer.MAudioEventListener {

        @Override
        public void onDecoderInitializationError(int errorCode) {

        }

        @Override
        public void onDecoderInitialized(String decoderName) {
        }

        @Override
        public void onAudioTrackInitializationError() {

        }

        @Override
        public void onAudioTrackWriteError() {

        }

    }
}
