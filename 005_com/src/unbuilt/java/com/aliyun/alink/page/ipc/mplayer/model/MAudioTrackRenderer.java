/*
 * Decodes compressed audio samples with a platform MediaCodec decoder and plays the resulting PCM
 * through a streaming AudioTrack. The caller must first supply the sample rate and channel count.
 * The next decodeBuffer call then builds a MediaFormat, adding a two-byte AAC config for
 * audio/mp4a-latm, together with the AudioTrack, and then creates, configures and starts the
 * codec. Each decodeBuffer call hands one sample to a free input slot without waiting, then drains
 * every output buffer ready at that moment and writes its bytes to the track. onDisable tears down
 * the codec and the track; listener callbacks are posted through the supplied Handler.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;

import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;

import java.nio.ByteBuffer;

@TargetApi(16)
public class MAudioTrackRenderer {

    public static final String TAG = "fflog";

    /**
     * Adds two audio-specific callbacks to the shared codec events; nothing in this class invokes
     * either of them.
     */
    public interface MAudioEventListener extends CodecEventListener {
        void onAudioTrackInitializationError();

        void onAudioTrackWriteError();

    }

    /**
     * Passed to the AudioTrack constructor as its buffer size in bytes, so the track holds at most
     * this much queued PCM.
     */
    public final int AUDIO_BUFFER_SIZE = 10000;

    private MAudioEventListener listener;
    private Handler handler;
    private String mimeType;

    private MediaCodec codec;
    private MediaFormat format;
    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    private int inputIndex;
    private int outputIndex;

    /**
     * Both stay -1 until setSamplerateAndChannels is called, and shouldInitFormat treats -1 as not
     * yet known, so no format, track or codec is built before then.
     */
    private int sampleRate;
    private int channels;

    private AudioTrack audioTrack;
    private byte[] feedAudioBuffer;
    /**
     * Length of feedAudioBuffer; the array is reallocated only when an output buffer's size
     * differs from it, so steady frame sizes reuse one array.
     */
    private int lastBuffSize;

    public MAudioTrackRenderer(MAudioEventListener sLis, Handler s_handler, String s_mimeType) {
        listener = sLis;
        handler = s_handler;
        mimeType = s_mimeType;

        codec = null;
        format = null;
        outputBufferInfo = null;
        inputBuffers = null;
        outputBuffers = null;
        inputIndex = -1;
        outputIndex = -1;

        sampleRate = -1;
        channels = -1;
        audioTrack = null;
        feedAudioBuffer = null;
        lastBuffSize = -1;
    }

    /**
     * Dropping the format means the next decodeBuffer rebuilds the format, the AudioTrack and the
     * codec from the sample rate and channels still held.
     */
    public void onDisable() {
        format = null;
        onRelease();
    }

    public void decodeBuffer(byte[] pooBuff, long timeUs, int feedSize) {

        // Format and codec are built lazily here. If codec creation failed, format is still set,
        // so every later call tries again and posts another initialization error.
        if (format == null && shouldInitFormat()) {
            initFormat();
        }

        if (codec == null && shouldInitCodec()) {
            maybeInitCodec();
        }

        if (codec != null) {
            feedInputBuffer(pooBuff, timeUs, false, feedSize);
            // The loop keeps draining while output keeps coming or the codec reports a format or
            // buffer-array change. It stops as soon as a zero-timeout dequeue has nothing ready.
            long nowTime = SystemClock.elapsedRealtime();
            while (drainOutputBuffer(timeUs, nowTime)) {
            }
        }
    }

    /**
     * Never waits for an input slot. If none is free, this buffer is lost rather than queued. Only
     * the first feedSize bytes of the array are copied into the slot.
     */
    private boolean feedInputBuffer(byte[] pooBuff, long timeUs, boolean drain, int feedSize) {
        if (inputIndex < 0) {
            inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex < 0) {
                return false;
            }
            ByteBuffer inputBuffer = inputBuffers[inputIndex];
            inputBuffer.clear();
            inputBuffer.put(pooBuff, 0, feedSize);
            int size = inputBuffer.position();
            codec.queueInputBuffer(inputIndex, 0, size, timeUs, 0);
        }
        // The index is cleared after queueing, so each call starts with a fresh dequeue.
        inputIndex = -1;

        return true;
    }

    private boolean drainOutputBuffer(long timeUs, long nowTime) {
        if (outputIndex < 0) {
            // A zero timeout makes the call return at once; with no output ready it gives a
            // negative code that matches neither change constant, so the method returns false and
            // ends the drain loop.
            outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 0);
        }

        // Returning true on either change notice makes the caller dequeue again at once.
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            format = codec.getOutputFormat();
            return true;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // The cached array goes stale after this notice, so later indexes must be looked up in
            // the refreshed array.
            outputBuffers = codec.getOutputBuffers();
            return true;
        } else if (outputIndex >= 0) {
            ByteBuffer outputBuffer = outputBuffers[outputIndex];

            boolean processed = processOutputBuffer(timeUs, nowTime, codec, outputBuffer, outputBufferInfo,
                    outputIndex, false);
            if (processed) {
                outputIndex = -1;
                return true;
            }
        }
        return false;
    }

    public boolean shouldInitCodec() {
        return codec == null && format != null;
    }

    public void maybeInitCodec() {

        if (shouldInitCodec()) {
            try {
                // A null DecoderInfo leaves codec null and returns before the index and BufferInfo
                // reset below, reporting the failure through the handler.
                DecoderInfo decoderInfo = PlayerUtil.getDecoderInfo(mimeType);
                if (decoderInfo == null) {
                    notifyDecoderInitializationError();
                    return;
                }

                String codecName = decoderInfo.name;

                long codecInitStartTimeMs = SystemClock.elapsedRealtime();
                codec = MediaCodec.createByCodecName(codecName);

                configureCodec(codec, codecName, format, null);
                codec.start();
                long codecInitCompletedTimeMs = SystemClock.elapsedRealtime();

                notifyDecoderInitialized(codecName);

                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            } catch (Exception exception) {
                // A codec created before configure or start threw is released here, so decoding
                // does not go ahead on it.
                if (codec != null) {
                    codec.release();
                    codec = null;
                }
                notifyDecoderInitializationError();
            }
            // Runs after both success and a caught exception, giving drainOutputBuffer a
            // BufferInfo to fill and clearing any slot indexes left from an earlier codec.
            outputBufferInfo = new MediaCodec.BufferInfo();
            inputIndex = -1;
            outputIndex = -1;
        }
    }

    private boolean processOutputBuffer(long timeUs, long nowTime, MediaCodec codec_, ByteBuffer outputBuffer,
                                        MediaCodec.BufferInfo bufferInfo, int bufIdx, boolean b) {
        int size = bufferInfo.size;
        // Example: outputs of 4096, 4096 and then 2048 bytes allocate two arrays. The same array
        // serves both 4096-byte outputs, and a new one is made for the third.
        if (null == feedAudioBuffer || lastBuffSize != size) {
            feedAudioBuffer = new byte[size];
            lastBuffSize = size;
        }
        outputBuffer.get(feedAudioBuffer, 0, size);
        outputBuffer.clear();

        // With no AudioTrack, because its setup failed, the PCM is dropped, but the buffer is
        // still released below so the decoder gets its output slot back.
        if (null != audioTrack) {
            audioTrack.write(feedAudioBuffer, 0, size);
        }
        codec_.releaseOutputBuffer(bufIdx, false);
        return true;
    }

    /**
     * Only records the values. They take effect on the next decodeBuffer, and only if no format
     * exists yet, so later changes wait until onDisable clears it.
     */
    public void setSamplerateAndChannels(int samplerate, int channelCnt) {
        sampleRate = samplerate;
        channels = channelCnt;
    }

    private boolean shouldInitFormat() {
        return sampleRate != -1 && channels != -1;
    }

    protected void initFormat() {

        if (format == null) {
            format = new MediaFormat();

            format.setString(MediaFormat.KEY_MIME, mimeType);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
            // Only audio/mp4a-latm gets a csd-0 buffer. If the sample rate is not in the AAC
            // table, the format is left without one.
            if (isNeedCodecSpecificData(mimeType)) {
                byte[] codecSpecificData = makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectLC,
                        sampleRate, channels);
                if (codecSpecificData != null) {
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(codecSpecificData));
                }
            }

            // The AudioTrack is built only together with a new format, using the same rate and
            // channel count.
            initAudioTrack(sampleRate, channels);
        }
    }

    private void configureCodec(MediaCodec codec, String codecName, MediaFormat format, MediaCrypto crypto) {
        codec.configure(format, null, crypto, 0);
    }

    private boolean isNeedCodecSpecificData(String mime) {
        if (mime.equalsIgnoreCase("audio/mp4a-latm")) {
            return true;
        }

        return false;
    }

    /**
     * Builds the two-byte AAC AudioSpecificConfig.
     *
     * @param profile     2 is AACObjectLC(aac-lc)
     * @param sampleRate  sampling frequency in Hz
     * @param channelConf 1-mono, 2-stereo
     * @return the config bytes, or null if the sample rate is not supported
     */
    private byte[] makeAACCodecSpecificData(int profile, int sampleRate, int channelConf) {
        int samplingFreq[] = {
                96000, 88200, 64000, 48000,
                44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000
        };

        // Search the Sampling Frequencies
        int sampleIndex = -1;
        // The loop runs to the end, but the table values are distinct, so at most one index
        // matches.
        for (int i = 0; i < samplingFreq.length; ++i) {
            if (samplingFreq[i] == sampleRate) {
                sampleIndex = i;
            }
        }

        if (sampleIndex == -1) {
            return null;
        }

        byte[] tmp = new byte[2];
        // Example: profile 2, 44100 Hz (index 4), 2 channels. Byte 0 is 2<<3 | 4>>1 = 0x12, and
        // byte 1 is (4<<7 & 0x80) | 2<<3 = 0x10.
        tmp[0] = (byte) (profile << 3 | sampleIndex >> 1);
        tmp[1] = (byte) ((byte) (sampleIndex << 7 & 0x80) | (channelConf << 3));

        return tmp;
    }

    private void initAudioTrack(int sampleRate, int channels) {
        if (null == audioTrack) {
            int streamType = AudioManager.STREAM_MUSIC;
            // Any channel count other than 1 maps to stereo, including counts above 2.
            int channelCfg = AudioFormat.CHANNEL_OUT_MONO;
            if (channels == 1) {
                channelCfg = AudioFormat.CHANNEL_OUT_MONO;
            } else {
                channelCfg = AudioFormat.CHANNEL_OUT_STEREO;
            }
            int audioFormat = AudioFormat.ENCODING_PCM_16BIT;
            int mode = AudioTrack.MODE_STREAM;

            audioTrack = new AudioTrack(streamType, sampleRate, channelCfg, audioFormat, AUDIO_BUFFER_SIZE, mode);
            // A track that failed to initialize is released and left null, so decoded PCM is then
            // dropped in processOutputBuffer rather than written.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED) {
                audioTrack.release();
                audioTrack = null;
                return;
            }
            audioTrack.play();
        }
    }

    private void onRelease() {

        if (format != null) {
            format = null;
        }

        if (codec != null) {
            inputIndex = -1;
            outputIndex = -1;
            inputBuffers = null;
            outputBuffers = null;
            try {
                // An IllegalStateException from stop is swallowed so release still runs, and codec
                // is nulled in finally even if release throws.
                codec.stop();
            } catch (IllegalStateException e) {
            } finally {
                try {
                    codec.release();
                } finally {
                    codec = null;
                }
            }
        }

        if (audioTrack != null) {
            try {
                // release runs even if stop throws; that exception still propagates after the
                // track is cleared.
                audioTrack.stop();
            } finally {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    private void notifyDecoderInitializationError() {
        if (handler != null && listener != null) {
            // The listener runs on the handler's thread, not the decoding thread; with a null
            // handler or listener the event is dropped. Audio reports error code 0.
            handler.post(new Runnable() {

                @Override
                public void run() {
                    int errCode = 0;
                    listener.onDecoderInitializationError(errCode);
                }
            });
        }
    }

    private void notifyDecoderInitialized(final String codecName) {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {

                @Override
                public void run() {
                    listener.onDecoderInitialized(codecName);
                }
            });
        }
    }

}
