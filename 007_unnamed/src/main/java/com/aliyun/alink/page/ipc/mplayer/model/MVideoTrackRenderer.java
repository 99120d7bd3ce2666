/*
 * Decodes a stream of video samples on a MediaCodec decoder and renders the frames to a Surface.
 * Each decodeBuffer call first checks configuration samples for SPS and PPS parameter sets. Once
 * both are known, it builds a MediaFormat with csd-0 and csd-1 from them and creates the codec. It
 * then queues the sample into one input buffer and drains output buffers until none is ready. The
 * codec, its buffer arrays, the held buffer indices and the format are shared state that
 * releaseCodec resets together. Too many consecutive feed or drain failures, or any
 * IllegalStateException, release the codec and post onDecoderException through the handler.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.view.Surface;

import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;
import com.aliyun.alink.utils.ALog;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(16)
public class MVideoTrackRenderer {

    public final static String TAG = "MVideoTrackRenderer";

    /**
     * Once set by a caught IllegalStateException it is never cleared, so every later feed and
     * drain on this instance returns false without touching the codec.
     */
    private boolean illegalStateException = false;

    /**
     * Consecutive-failure counters, each reset to zero on its next success; reaching
     * FEED_DRAIN_MAX_FAILED releases the codec.
     */
    private int drainOutputFailed = 0;
    private int feedInputFailed = 0;
    private final int FEED_DRAIN_MAX_FAILED = 100;

    /**
     * Sample kinds passed as the flag argument; only FLAG_CONFIGURE_SAMPLE triggers parameter-set
     * parsing, and the SPS/PPS values select which slot setCodecSpecificData fills.
     */
    public final static int FLAG_CONFIGURE_SPS_SAMPLE = -2;
    public final static int FLAG_CONFIGURE_PPS_SAMPLE = -1;
    public final static int FLAG_NORMAL_SAMPLE = 1;
    public final static int FLAG_CONFIGURE_SAMPLE = -3;
    /**
     * Passed to PlayerUtil.parseCodecSpecificData to pick out the SPS and the PPS from a
     * configuration sample.
     */
    private int spsFlag = 7;
    private int ppsFlag = 8;

    /**
     * Extends CodecEventListener with video callbacks; every callback from this class runs either
     * on the decoding thread (prepared, size changed) or via the handler (initialization and
     * exceptions).
     */
    public interface MVideoEventListener extends CodecEventListener {

        void onVideoPrepared();

        void onVideoFrameSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onDecoderException();
    }

    private Surface surface;
    MVideoEventListener listener;

    private String mimeType;

    private MediaFormat format;
    private MediaCodec codec;

    private int currentWidth;
    private int currentHeight;

    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;

    /**
     * Index of a dequeued codec buffer still held by this class, or -1 when none is held; -1
     * forces a fresh dequeue.
     */
    private int inputIndex;
    private int outputIndex;

    /**
     * While true, decodeBuffer still parses configuration samples but feeds and drains nothing; a
     * changed configuration or disablePauseWhenTimeout clears it.
     */
    private boolean pauseWhileSwitching;

    private boolean codecIsAdaptive;

    /**
     * Start-code-prefixed parameter sets currently in the codec format, kept to detect a later
     * change.
     */
    private byte[] configureSPS;
    private byte[] configurePPS;
    /**
     * Raw parameter sets parsed from incoming samples, kept across samples until both are present
     * and then cleared by onInputFormatChanged.
     */
    private byte[] currentSPS;
    private byte[] currentPPS;
    /**
     * Ordered list whose position becomes the csd index in initFormat, so the SPS must be added
     * before the PPS.
     */
    private List<byte[]> codecSpecificData;

    private Handler handler;

    public MVideoTrackRenderer(MVideoEventListener eventListener, Handler handler, String mimeType, Surface surface, int width, int height) {
        this.listener = eventListener;
        this.handler = handler;
        this.mimeType = mimeType;
        this.surface = surface;
        this.currentWidth = width;
        this.currentHeight = height;
        codec = null;
        codecIsAdaptive = false;
        format = null;
        outputBufferInfo = null;
        inputBuffers = null;
        outputBuffers = null;
        codecSpecificData = new ArrayList<byte[]>();
        configureSPS = null;
        configurePPS = null;
        currentSPS = null;
        currentPPS = null;
        inputIndex = -1;
        outputIndex = -1;
        pauseWhileSwitching = false;
    }

    public MVideoTrackRenderer(MVideoEventListener eventListener, Handler handler, String mimeType) {
        this(eventListener, handler, mimeType, null, 0, 0);
    }

    public void onDisable() {
        releaseCodec();
    }


    /**
     * Each call appends to codecSpecificData, so callers clear the list before replacing a pair;
     * for example, a 10-byte SPS becomes a 14-byte array beginning 00 00 00 01.
     */
    public void setCodecSpecificData(byte[] specificData, int flag) {
        // prefix each parameter set with the Annex B start code 00 00 00 01
        if (flag == FLAG_CONFIGURE_SPS_SAMPLE) {
            configureSPS = new byte[specificData.length + 4];
            configureSPS[0] = 0;
            configureSPS[1] = 0;
            configureSPS[2] = 0;
            configureSPS[3] = 1;
            System.arraycopy(specificData, 0, configureSPS, 4, specificData.length);
            codecSpecificData.add(configureSPS);
        }
        if (flag == FLAG_CONFIGURE_PPS_SAMPLE) {
            configurePPS = new byte[specificData.length + 4];
            configurePPS[0] = 0;
            configurePPS[1] = 0;
            configurePPS[2] = 0;
            configurePPS[3] = 1;
            System.arraycopy(specificData, 0, configurePPS, 4, specificData.length);
            codecSpecificData.add(configurePPS);
        }

    }

    /**
     * readFormat runs first so that a configuration sample can create the codec before that same
     * sample is fed. After one input buffer is queued, the loop drains until drainOutputBuffer
     * reports nothing more to do.
     */
    public void decodeBuffer(byte[] sampleData, int sampleSize, long bufferTimestamp, int flag) {
        readFormat(sampleData, sampleSize, flag);
        if (codec != null && !pauseWhileSwitching) {
            long deadlineMs = SystemClock.elapsedRealtime();
            feedInputBuffer(sampleData, sampleSize, bufferTimestamp, false, flag);
            while (drainOutputBuffer(bufferTimestamp, deadlineMs)) {
            }
        }
    }

    /**
     * Dequeues an input buffer with a 100000 µs (100 ms) timeout, copies the sample in and queues
     * it. Returns true only when the sample was handed to the codec or a buffer was already held.
     */
    private boolean feedInputBuffer(byte[] sampleData, int sampleSize, long bufferTimestamp, boolean skip, int flag) {
        try {
            if (!illegalStateException && codec != null) {
                if (inputIndex < 0) {
                    long begin = System.currentTimeMillis();
                    inputIndex = codec.dequeueInputBuffer(100000L);
                    ALog.i(TAG, "//////////////Time = " + (System.currentTimeMillis() - begin));
                    // No input buffer was free in time; after 100 such calls in a row, about 10
                    // seconds of waiting at most, the codec is released and the error is reported.
                    if (inputIndex < 0) {
                        feedInputFailed++;
                        ALog.i(TAG, "//FeedInputBuffer failed! times = " + feedInputFailed);
                        if (feedInputFailed >= FEED_DRAIN_MAX_FAILED) {
                            //说明重试100次失败，释放解码器并回调错误
                            ALog.i(TAG, "//MVideoTrackRender feedInputBuffer failed up to FEED_DRAIN_MAX_FAILED");
                            releaseCodec();
                            notifyDecoderException();
                        }
                        return false;
                    }
                    feedInputFailed = 0;
                    // The Buffer cast keeps clear() bound to java.nio.Buffer, so the call also
                    // links on runtimes where ByteBuffer declares its own clear().
                    ByteBuffer buffer = inputBuffers[inputIndex];
                    ((Buffer) buffer).clear();
                    // A sample larger than the buffer is dropped; the buffer is still queued with
                    // size 0 so the codec gets the index back.
                    if (buffer.capacity() < sampleSize) {
                        codec.queueInputBuffer(inputIndex, 0, 0, bufferTimestamp, 0);
                        inputIndex = -1;
                        return false;
                    }
                    buffer.put(sampleData, 0, sampleSize);
                    int alignedSize = sampleSize;
                    int sampleFinish = 0;
                    codec.queueInputBuffer(inputIndex, sampleFinish, alignedSize, bufferTimestamp, 0);
                    ALog.i(TAG, "//FeedInputBuffer success!");
                }
                // Marks that no input buffer is held, so the next call dequeues afresh.
                inputIndex = -1;
                return true;
            }
        } catch (IllegalStateException e) {
            // The codec is in an unusable state, so it is released and the sticky flag stops
            // further use.
            ALog.e(TAG, "//FeenInputBuffer IllegalStateException");
            illegalStateException = true;
            releaseCodec();
            notifyDecoderException();
            return false;
        } catch (BufferOverflowException e) {
            inputIndex = -1;
            return false;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Returns true when the caller should call again: after a format change, a buffer-array change
     * or a rendered frame. Returns false when no output is ready or on error.
     */
    private boolean drainOutputBuffer(long sampleTime, long deadline) {
        try {
            if (!illegalStateException && codec != null) {
                ALog.i(TAG, "DrainOutput begin!");
                if (outputIndex < 0) {
                    ALog.i(TAG, "DrainOutput 1!");
                    // Waits at most 5 ms (5 * 1000 µs) so decodeBuffer does not stall when the
                    // codec has no frame ready.
                    outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 5 * 1000);
                    ALog.i(TAG, "DrainOutput 2!");
                }
                // Reports the decoder's actual frame size with a fixed pixel ratio of 1; returning
                // true lets the loop dequeue the real frame next.
                if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                    format = codec.getOutputFormat();

                    if (listener != null) {
                        listener.onVideoFrameSizeChanged(format.getInteger("width"), format.getInteger("height"), 1);
                    }
                    return true;
                } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                    outputBuffers = codec.getOutputBuffers();
                    return true;
                } else if (outputIndex < 0) {
                    ALog.i(TAG, "//DrainOutputBuffer failed! times = " + drainOutputFailed);
                    drainOutputFailed++;
                    if (drainOutputFailed >= FEED_DRAIN_MAX_FAILED) {
                        //说明错误次数过多，调用解码器错误回调
                        ALog.i(TAG, "//DrainOutputBuffer failed up to FEED_DRAIN_MAX_FAILED");
                        releaseCodec();
                        notifyDecoderException();
                    }
                    return false;
                } else {
                    drainOutputFailed = 0;
                    ALog.i(TAG, "//DrainOutputBuffer success");
                    ByteBuffer outputBuffer = outputBuffers[outputIndex];
                    // outputIndex is reset only after the buffer has been released back to the
                    // codec, so a held index is never dequeued twice.
                    if (processOutputBuffer(sampleTime, deadline, codec, outputBuffer, outputBufferInfo, outputIndex, false)) {
                        outputIndex = -1;
                        return true;
                    }
                }
                return false;
            }
        } catch (IllegalStateException e) {
            ALog.e(TAG, "//DrainOutputBuffer IllegalStateException");
            illegalStateException = true;
            releaseCodec();
            notifyDecoderException();
            return false;
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    /**
     * Fires onVideoPrepared for every output buffer, not only the first. The buffer is rendered
     * when the surface is valid and otherwise released without rendering.
     */
    private boolean processOutputBuffer(long sampleTime, long deadline, MediaCodec codec, ByteBuffer buffer, MediaCodec.BufferInfo info, int index, boolean endOfStream) {
        boolean skip = false;
        if (listener != null) {
            listener.onVideoPrepared();
        }
        boolean unShow = false;
        if (surface == null || !surface.isValid()) {
            unShow = skip;
        } else {
            unShow = true;
        }
        // Releasing the buffer returns it to the codec; the boolean decides whether it is drawn on
        // the configured surface.
        codec.releaseOutputBuffer(index, unShow);
        return true;
    }

    private boolean shouldInitCodec() {
        return codec == null && format != null;
    }

    /**
     * Flags 0 configures a decoder. Exceptions are only logged, and maybeInitCodec goes on to call
     * start().
     */
    private void configureCodec(MediaCodec codec, String codecName, MediaFormat format, MediaCrypto crypto) {
        try {
            codec.configure(format, surface, crypto, 0);
        } catch (Exception e) {
            ALog.e(TAG, "//ConfigureCodec Exception");
        }
    }

    /**
     * Runs only when there is a format but no codec. It creates the decoder chosen by PlayerUtil
     * for the MIME type, configures and starts it, then caches its buffer arrays.
     */
    private void maybeInitCodec() {
        if (shouldInitCodec()) {
            try {
                DecoderInfo decoderInfo = PlayerUtil.getDecoderInfo(mimeType);
                if (decoderInfo == null) {
                    notifyDecoderInitializationError();
                    return;
                }
                String codecName = decoderInfo.name;
                codecIsAdaptive = decoderInfo.adaptive;
                long codecInitializingTimestamp = SystemClock.elapsedRealtime();
                codec = MediaCodec.createByCodecName(codecName);
                configureCodec(codec, codecName, format, null);
                codec.start();
                long codecInitializedTimestamp = SystemClock.elapsedRealtime();
                notifyDecoderInitialized(codecName, codecInitializedTimestamp, codecInitializedTimestamp - codecInitializingTimestamp);
                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            } catch (Exception e) {
                ALog.e(TAG, "//MaybeInitCodec exception");
                if (codec != null) {
                    try {
                        codec.release();
                    } catch (Exception releaseException) {
                    } finally {
                        codec = null;
                    }
                }
                notifyDecoderInitializationError();
            }
            // Held indices and BufferInfo are reset whether or not initialization succeeded, so
            // stale indices never reach a new codec.
            inputIndex = -1;
            outputIndex = -1;
            outputBufferInfo = new MediaCodec.BufferInfo();
            ALog.i(TAG, "//MaybeInitCodec success");
        }
    }

    /**
     * Also drops the format, so the next initialization rebuilds it from the current
     * codec-specific data. stop and release each run in their own try block, and codec is nulled
     * even if both throw.
     */
    private void releaseCodec() {
        ALog.i(TAG, "//ReleaseCodec begin");
        if (format != null) {
            format = null;
        }
        if (codec != null) {
            inputIndex = -1;
            outputIndex = -1;
            outputBuffers = null;
            inputBuffers = null;
            try {
                codec.stop();
            } catch (Exception e) {
            } finally {
                try {
                    codec.release();
                } catch (Exception e) {
                } finally {
                    codec = null;
                }
            }
        }
        ALog.i(TAG, "//ReleaseCodec end");
    }


    private boolean shouldInitFormat() {
        return configureSPS != null && configurePPS != null;
    }

    /**
     * Does nothing when a format already exists. The max-width and max-height keys cap the size
     * the decoder prepares for at 1920x1080. The csd entries follow list order, so the SPS becomes
     * csd-0 and the PPS csd-1.
     */
    private void initFormat() {
        if (format == null) {
            format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mimeType);
            format.setInteger("width", currentWidth);
            format.setInteger("height", currentHeight);
            format.setInteger("max-width", 1920);
            format.setInteger("max-height", 1080);
            if (codecSpecificData != null) {
                for (int specificIndex = 0; specificIndex < codecSpecificData.size(); specificIndex++) {
                    format.setByteBuffer("csd-" + specificIndex, ByteBuffer.wrap(codecSpecificData.get(specificIndex)));
                }
            }
            ALog.i(TAG, "//InitFormat success");
        }
    }

    /**
     * SPS and PPS may arrive in different configuration samples. Each parsed one is kept until
     * both exist, and only then is the change handled.
     */
    private void readFormat(byte[] data, int size, int type) {
        if (type == FLAG_CONFIGURE_SAMPLE) {
            byte[] sps = PlayerUtil.parseCodecSpecificData(data, size, spsFlag);
            byte[] pps = PlayerUtil.parseCodecSpecificData(data, size, ppsFlag);
            if (sps != null) {
                currentSPS = sps;
            }
            if (pps != null) {
                currentPPS = pps;
            }
            if (currentSPS != null && currentPPS != null) {
                onInputFormatChanged();
            }
        }
    }

    /**
     * The first pair creates the codec. A later pair is compared with the stored pair after its
     * 4-byte start code is stripped, and triggers reconfiguration only if either set differs.
     * Clearing both afterwards means a new pair must be collected for the next check.
     */
    private void onInputFormatChanged() {
        if (codecSpecificData.isEmpty()) {
            setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
            setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
            initialCodec();
            disablePauseWhenReady();
        } else {
            byte[] sps = new byte[configureSPS.length - 4];
            byte[] pps = new byte[configurePPS.length - 4];
            System.arraycopy(configureSPS, 4, sps, 0, configureSPS.length - 4);
            System.arraycopy(configurePPS, 4, pps, 0, configurePPS.length - 4);
            if (!Arrays.equals(currentSPS, sps) || !Arrays.equals(currentPPS, pps)) {
                // The list is cleared so the new SPS and PPS take csd-0 and csd-1 again instead of
                // being appended after the old pair.
                codecSpecificData.clear();
                setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
                setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
                reconfigureCodec();
                disablePauseWhenReady();
            }
        }
        currentSPS = null;
        currentPPS = null;
    }


    private void disablePauseWhenReady() {
        pauseWhileSwitching = false;
    }

    /**
     * Public counterpart of disablePauseWhenReady, letting a caller resume decoding when no new
     * configuration arrives in time.
     */
    public void disablePauseWhenTimeout() {
        pauseWhileSwitching = false;
    }

    /**
     * Builds the format only once both parameter sets exist, then creates the codec only if a
     * format is now available.
     */
    private void initialCodec() {
        if (format == null && shouldInitFormat()) {
            initFormat();
        }
        if (codec == null && shouldInitCodec()) {
            maybeInitCodec();
        }
    }

    /**
     * Tears the codec down and rebuilds it from the new codec-specific data. On decoders that skip
     * this, the running codec and its existing format stay in use.
     */
    private void reconfigureCodec() {
        ALog.i(TAG, "//ReconfigureCodec begin");
        if (shouldReconfigureCodec()) {
            ALog.i(TAG, "//ReconfigureCodec shouldReconfigure");
            releaseCodec();
            if (format == null && shouldInitFormat()) {
                initFormat();
            }
            if (codec == null && shouldInitCodec()) {
                maybeInitCodec();
            }
            ALog.i(TAG, "//ReconfigureCodec success");
        }
    }

    /**
     * True only for non-adaptive decoders below API 19 (KITKAT).
     */
    private boolean shouldReconfigureCodec() {
        return !codecIsAdaptive && Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT;
    }


    /**
     * Callbacks are posted to the handler, so the listener runs on that handler's thread. They are
     * dropped when either the handler or the listener is null.
     */
    private void notifyDecoderInitializationError() {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    listener.onDecoderInitializationError(-7);
                }
            });
        }
    }


    /**
     * Pass true before a stream switch so samples are not fed until the new configuration has been
     * applied.
     */
    public void setPauseWhileSwitching(boolean pause) {
        pauseWhileSwitching = pause;
    }


    /**
     * Only the codec name reaches the listener.
     */
    private void notifyDecoderInitialized(final String codecName, final long initializedTimestampMs,
                                          final long initializationDurationMs) {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDecoderInitialized(codecName);
                }
            });
        }
    }


    /**
     * Posted after the codec has already been released, so the listener sees a stopped decoder.
     */
    private void notifyDecoderException() {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDecoderException();
                }
            });
        }
    }

}
