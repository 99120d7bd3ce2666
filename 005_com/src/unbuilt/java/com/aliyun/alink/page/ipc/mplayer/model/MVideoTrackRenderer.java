/*
 * Decodes a compressed video stream with MediaCodec and renders frames onto an optional Surface.
 * Config samples are scanned for SPS and PPS units. Once both are seen, they are stored with a
 * four-byte start code as csd entries, a MediaFormat is built from them, and the codec is created
 * and started. Later config samples with different parameters replace the csd entries and, on
 * pre-API-19 devices with a non-adaptive decoder, rebuild the codec. Each decodeBuffer feeds one
 * sample and drains ready output; 100 consecutive failed dequeues on either side, or an
 * IllegalStateException, release the codec and report a decoder exception through the handler.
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

import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@TargetApi(16)
public class MVideoTrackRenderer {
    public static final String TAG = "MVideoTrackRenderer";

    /**
     * onVideoPrepared and onVideoFrameSizeChanged are called directly on the decoding thread,
     * while onDecoderException and the inherited codec callbacks are posted to the handler.
     */
    public interface MVideoEventListener extends CodecEventListener {
        void onVideoPrepared();

        void onVideoFrameSizeChanged(int width, int height, float pixelWidthHeightRatio);

        void onDecoderException();
    }

    private MVideoEventListener listener;
    private Handler handler;
    private String mimeType;

    private Surface surface;
    private int currentWidth;
    private int currentHeight;

    private MediaCodec codec;
    private boolean codecIsAdaptive;
    private MediaFormat format;
    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    /**
     * Holds csd entries in insertion order. initFormat turns entry i into key csd-i, so SPS then
     * PPS become csd-0 and csd-1.
     */
    private List<byte[]> codecSpecificData = new ArrayList<byte[]>();
    /**
     * configure* hold the start-coded parameters behind the csd list. current* hold freshly parsed
     * raw units, kept across config samples until both are present and then cleared.
     */
    private byte[] configureSPS = null;
    private byte[] configurePPS = null;
    private byte[] currentSPS = null;
    private byte[] currentPPS = null;

    private int inputIndex;
    private int outputIndex;
    /**
     * Set when a codec call throws IllegalStateException; feed and drain then return at once until
     * maybeInitCodec starts a new codec and clears it.
     */
    private boolean illegalStateException = false;
    /**
     * Counts consecutive failed dequeues on each side. A successful dequeue resets its counter,
     * and reaching FEED_DRAIN_MAX_FAILED releases the codec and reports an exception.
     */
    private int drainOutputFailed = 0;
    private int feedInputFailed = 0;
    private final int FEED_DRAIN_MAX_FAILED = 100;


    /**
     * While true, decodeBuffer still parses config samples but feeds nothing. New or changed
     * parameters, or disablePauseWhenTimeout, clear it.
     */
    private boolean pauseWhileSwitching;

    /**
     * Type values for setCodecSpecificData and buffFlag; only FLAG_CONFIGURE_SAMPLE makes
     * decodeBuffer scan a sample for parameters.
     */
    public static final int FLAG_CONFIGURE_PPS_SAMPLE = -1;
    public static final int FLAG_CONFIGURE_SPS_SAMPLE = -2;
    public static final int FLAG_CONFIGURE_SAMPLE = -3;
    public static final int FLAG_NORMAL_SAMPLE = 1;

    /**
     * Unit types passed to PlayerUtil.parseCodecSpecificData to pick the SPS and PPS out of a
     * config sample.
     */
    private int spsFlag = 7;
    private int ppsFlag = 8;

    public MVideoTrackRenderer(MVideoEventListener sLis, Handler s_handler, String s_mimeType) {
        // Without a surface, decoded frames are released without rendering, and the format starts
        // with width and height 0.
        this(sLis, s_handler, s_mimeType, null, 0, 0);
    }

    public MVideoTrackRenderer(MVideoEventListener sLis, Handler s_handler, String s_mimeType, Surface sur,
                               int s_currentWidth, int s_currentHeight) {
        listener = sLis;
        handler = s_handler;
        mimeType = s_mimeType;
        surface = sur;
        currentWidth = s_currentWidth;
        currentHeight = s_currentHeight;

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

    public void onDisable() {
        releaseCodec();
    }

    /**
     * Each matching call appends a new entry, so calling it twice for SPS leaves two SPS entries.
     * Example: a 10-byte PPS becomes a 14-byte array starting 00 00 00 01. Other type values are
     * ignored.
     */
    public void setCodecSpecificData(byte[] buffer, int type) {
        if (type == FLAG_CONFIGURE_SPS_SAMPLE) {
            configureSPS = new byte[buffer.length + 4];
            configureSPS[0] = 0;
            configureSPS[1] = 0;
            configureSPS[2] = 0;
            configureSPS[3] = 1;
            System.arraycopy(buffer, 0, configureSPS, 4, buffer.length);
            codecSpecificData.add(configureSPS);
        }

        if (type == FLAG_CONFIGURE_PPS_SAMPLE) {
            configurePPS = new byte[buffer.length + 4];
            configurePPS[0] = 0;
            configurePPS[1] = 0;
            configurePPS[2] = 0;
            configurePPS[3] = 1;
            System.arraycopy(buffer, 0, configurePPS, 4, buffer.length);
            codecSpecificData.add(configurePPS);
        }
    }

    public void decodeBuffer(byte[] pooBuff, int feedSize, long timeUs, int buffFlag) {
        // Parsing comes before the codec check so that a config sample can create the codec; that
        // same sample is then fed as ordinary input.
        readFormat(pooBuff, feedSize, buffFlag);

        if (codec == null || pauseWhileSwitching) {
            return;
        }

        long nowTime = SystemClock.elapsedRealtime();

        feedInputBuffer(pooBuff, feedSize, timeUs, false, buffFlag);
        while (drainOutputBuffer(timeUs, nowTime)) {
        }
    }

    private boolean feedInputBuffer(byte[] pooBuff, int feedSize, long timeUs, boolean drain, int buffFlag) {
        try {
            if (illegalStateException || null == codec) {
                return false;
            }

            if (inputIndex < 0) {
                long time1 = System.currentTimeMillis();
                // Waits up to 100000 µs (100 ms) for a free slot, so a stalled decoder can hold
                // the calling thread that long per sample; 100 such timeouts in a row release the
                // codec.
                inputIndex = codec.dequeueInputBuffer(100000);
                ALog.i(TAG, "//////////////Time = " + (System.currentTimeMillis() - time1));

                if (inputIndex < 0) {
                    feedInputFailed++;
                    ALog.i(TAG, "//FeedInputBuffer failed! times = " + feedInputFailed);
                    if (feedInputFailed >= FEED_DRAIN_MAX_FAILED) {
                        ALog.i(TAG, "//MVideoTrackRender feedInputBuffer failed up to FEED_DRAIN_MAX_FAILED");
                        releaseCodec();
                        notifyDecoderException();
                    }
                    return false;
                }

                feedInputFailed = 0;
                ByteBuffer inputBuffer = inputBuffers[inputIndex];
                inputBuffer.clear();
                // If the sample does not fit, it is dropped and the slot is handed back to the
                // codec empty.
                if (inputBuffer.capacity() < feedSize) {
                    codec.queueInputBuffer(inputIndex, 0, 0, timeUs, 0);
                    inputIndex = -1;
                    return false;
                }

                inputBuffer.put(pooBuff, 0, feedSize);
                codec.queueInputBuffer(inputIndex, 0, feedSize, timeUs, 0);
                ALog.i(TAG, "//FeedInputBuffer success!");
            }
            inputIndex = -1;

            return true;
        } catch (IllegalStateException e) {
            ALog.e(TAG, "//FeenInputBuffer IllegalStateException");
            // Once this is set, every later feed and drain does nothing until the codec is
            // rebuilt.
            illegalStateException = true;
            releaseCodec();
            notifyDecoderException();
        } catch (BufferOverflowException e) {
            // Only the stored index is dropped, so the next call dequeues afresh.
            inputIndex = -1;
        } catch (Exception e) {

        }
        return false;
    }

    private boolean drainOutputBuffer(long timeUs, long nowTime) {
        try {
            if (illegalStateException || null == codec) {
                return false;
            }

            ALog.i(TAG, "DrainOutput begin!");
            if (outputIndex < 0) {
                ALog.i(TAG, "DrainOutput 1!");
                // Waits up to 5000 µs. The format-changed and buffers-changed codes return true
                // without touching the failure counter.
                outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 5000);
                ALog.i(TAG, "DrainOutput 2!");
            }

            if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                format = codec.getOutputFormat();
                if (listener != null) {
                    // The new size is reported directly, not through the handler, with a fixed
                    // pixel ratio of 1.
                    listener.onVideoFrameSizeChanged(format.getInteger(MediaFormat.KEY_WIDTH),
                            format.getInteger(MediaFormat.KEY_HEIGHT), 1);
                }
                return true;
            } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
                outputBuffers = codec.getOutputBuffers();
                return true;
            } else if (outputIndex < 0) {
                // Normal drain loops end here, since the loop runs until nothing is ready. Because
                // any delivered frame resets the count, the limit trips only after 100 consecutive
                // dequeues with no frame, for example 100 calls in a row that yield no output.
                ALog.i(TAG, "//DrainOutputBuffer failed! times = " + drainOutputFailed);
                drainOutputFailed++;
                if (drainOutputFailed >= FEED_DRAIN_MAX_FAILED) {
                    ALog.i(TAG, "//DrainOutputBuffer failed up to FEED_DRAIN_MAX_FAILED");
                    releaseCodec();
                    notifyDecoderException();
                }
                return false;
            } else {
                drainOutputFailed = 0;
                ALog.i(TAG, "//DrainOutputBuffer success");
            }

            ByteBuffer outputBuffer = outputBuffers[outputIndex];
            boolean processed = processOutputBuffer(timeUs, nowTime, codec, outputBuffer, outputBufferInfo,
                    outputIndex, false);
            if (processed) {
                outputIndex = -1;
                return true;
            }
        } catch (IllegalStateException e) {
            ALog.e(TAG, "//DrainOutputBuffer IllegalStateException");
            illegalStateException = true;
            releaseCodec();
            notifyDecoderException();
        } catch (Exception e) {
        }

        return false;
    }

    private boolean processOutputBuffer(long timeUs, long nowTime, MediaCodec codec_, ByteBuffer outputBuffer,
                                        MediaCodec.BufferInfo bufferInfo, int bufIdx, boolean b) {
        if (listener != null) {
            listener.onVideoPrepared();
        }
        // Renders to the surface only when one was given and is still valid; otherwise the frame
        // is discarded. It always returns true, so every dequeued frame clears outputIndex.
        codec_.releaseOutputBuffer(bufIdx, surface != null && surface.isValid());
        return true;
    }

    private boolean shouldInitCodec() {
        return codec == null && format != null;
    }

    private void configureCodec(MediaCodec codec, String codecName, MediaFormat format, MediaCrypto crypto) {
        try {
            // Exceptions from configure are logged and not passed on, and maybeInitCodec then goes
            // on to start the codec.
            codec.configure(format, surface, crypto, 0);
        } catch (Exception e) {
            ALog.e(TAG, "//ConfigureCodec Exception");
        }
    }

    private void maybeInitCodec() {
        if (shouldInitCodec()) {
            try {
                DecoderInfo decoderInfo = PlayerUtil.getDecoderInfo(mimeType);
                if (decoderInfo == null) {
                    notifyDecoderInitializationError();
                    return;
                }

                String codecName = decoderInfo.name;
                // Remembered for shouldReconfigureCodec; it keeps the value from the last
                // successful decoder lookup.
                codecIsAdaptive = decoderInfo.adaptive;

                long codecInitStartTimeMs = SystemClock.elapsedRealtime();
                codec = MediaCodec.createByCodecName(codecName);

                configureCodec(codec, codecName, format, null);
                codec.start();
                // Cleared only after start succeeds, which re-enables feed and drain for the new
                // codec.
                illegalStateException = false;
                long codecInitCompletedTimeMs = SystemClock.elapsedRealtime();

                notifyDecoderInitialized(codecName, codecInitCompletedTimeMs,
                        codecInitCompletedTimeMs - codecInitStartTimeMs);

                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            } catch (Exception e) {
                ALog.e(TAG, "//MaybeInitCodec exception");
                // Release errors are swallowed and codec is nulled regardless, so the next
                // initialCodec call can try again.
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
            // Runs after success or a caught exception, but not after a missing DecoderInfo.
            inputIndex = -1;
            outputIndex = -1;
            outputBufferInfo = new MediaCodec.BufferInfo();
            ALog.i(TAG, "//MaybeInitCodec success");
        }
    }

    private void releaseCodec() {
        ALog.i(TAG, "//ReleaseCodec begin");
        // Clearing format forces initFormat to rebuild it from the current csd list on the next
        // initialCodec. illegalStateException is not reset here.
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
            } catch (Exception e)
            {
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
        // Both stored parameter sets must exist before a format can be built.
        return configureSPS != null && configurePPS != null;
    }

    private void initFormat() {
        if (format == null) {
            format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mimeType);
            format.setInteger(MediaFormat.KEY_WIDTH, currentWidth);
            format.setInteger(MediaFormat.KEY_HEIGHT, currentHeight);
            // Width and height come from the constructor, and the maximum of 1920x1080 is set on
            // every format.
            format.setInteger(MediaFormat.KEY_MAX_WIDTH, 1920);
            format.setInteger(MediaFormat.KEY_MAX_HEIGHT, 1080);

            if (codecSpecificData != null) {
                for (int i = 0; i < codecSpecificData.size(); i++) {
                    format.setByteBuffer("csd-" + i, ByteBuffer.wrap(codecSpecificData.get(i)));
                }
            }

            ALog.i(TAG, "//InitFormat success");
        }
    }

    private void readFormat(byte[] buffer, int feedSize, int buffFlag) {
        if (buffFlag == FLAG_CONFIGURE_SAMPLE) {
            // A single config sample may yield only one of the two; the other is kept from an
            // earlier config sample until both exist.
            byte[] spsData = PlayerUtil.parseCodecSpecificData(buffer, feedSize, spsFlag);
            byte[] ppsData = PlayerUtil.parseCodecSpecificData(buffer, feedSize, ppsFlag);

            if (spsData != null) {
                currentSPS = spsData;
            }

            if (ppsData != null) {
                currentPPS = ppsData;
            }

            if (currentSPS != null && currentPPS != null) {
                onInputFormatChanged();
            }
        }
    }

    private void onInputFormatChanged() {
        // First parameters seen: store them, build the format and codec, and lift any pause.
        if (codecSpecificData.isEmpty()) {
            setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
            setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
            initialCodec();
            disablePauseWhenReady();
        } else {
            // compare against the stored SPS/PPS without their 4-byte start code
            byte[] temp1 = new byte[configureSPS.length - 4];
            byte[] temp2 = new byte[configurePPS.length - 4];
            System.arraycopy(configureSPS, 4, temp1, 0, configureSPS.length - 4);
            System.arraycopy(configurePPS, 4, temp2, 0, configurePPS.length - 4);
            // A rebuild happens only when the SPS or PPS bytes differ, or when no codec exists.
            // Resent identical parameters leave the pause flag set.
            if (!Arrays.equals(currentSPS, temp1) || !Arrays.equals(currentPPS, temp2)) {
                codecSpecificData.clear();
                setCodecSpecificData(currentSPS, FLAG_CONFIGURE_SPS_SAMPLE);
                setCodecSpecificData(currentPPS, FLAG_CONFIGURE_PPS_SAMPLE);
                reconfigureCodec();
                disablePauseWhenReady();
            }
            // Rebuilds a codec released earlier, for example after repeated failures, even when
            // the parameters are unchanged.
            if (codec == null) {
                initialCodec();
            }
        }
        // Clearing both makes the next change wait until both units have arrived again, in one
        // config sample or across several.
        currentSPS = null;
        currentPPS = null;
    }

    private void disablePauseWhenReady() {
        pauseWhileSwitching = false;
    }

    /**
     * Same effect as the ready path, letting callers resume feeding when no new parameters arrive.
     */
    public void disablePauseWhenTimeout() {

        pauseWhileSwitching = false;
    }

    private void initialCodec() {
        if (format == null && shouldInitFormat()) {
            initFormat();
        }

        if (codec == null && shouldInitCodec()) {
            maybeInitCodec();
        }
    }

    private void reconfigureCodec() {
        ALog.i(TAG, "//ReconfigureCodec begin");
        // On API 19+ or with an adaptive decoder the running codec is kept, and the new csd
        // applies only to a codec built later.
        if (shouldReconfigureCodec()) {
            ALog.i(TAG, "//ReconfigureCodec shouldReconfigure");
            releaseCodec();
            initialCodec();
            ALog.i(TAG, "//ReconfigureCodec success");
        }
    }

    private boolean shouldReconfigureCodec() {
        // Example: a non-adaptive decoder on API 18 gives true and is rebuilt; the same decoder on
        // API 21 gives false.
        return !codecIsAdaptive && Build.VERSION.SDK_INT < 19;
    }

    private void notifyDecoderInitializationError() {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    // Video initialization failures report code -7, posted to the handler thread.
                    int errCode = -7;
                    listener.onDecoderInitializationError(errCode);
                }
            });
        }
    }

    /**
     * Setting true stops feeding at once; nothing in this class sets it to true itself.
     */
    public void setPauseWhileSwitching(boolean pauseWhileSwitching) {
        this.pauseWhileSwitching = pauseWhileSwitching;
    }

    private void notifyDecoderInitialized(final String codecName, long initializedTimestampMs, long initializationDurationMs) {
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
     * Posted so the listener runs on the handler thread. It is used after repeated dequeue
     * failures and after an IllegalStateException, each time following releaseCodec.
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
