/*
 * Decodes compressed audio packets with a MediaCodec and writes the PCM output to an AudioTrack.
 * setSamplerateAndChannels must come first. decodeBuffer then builds a MediaFormat and the
 * AudioTrack, then a codec chosen by PlayerUtil.getDecoderInfo, then queues the packet and drains
 * every ready output buffer into the track. The codec, its buffer arrays and the pending indices
 * persist across calls on the caller's thread, and only listener callbacks are posted to the
 * handler. onDisable tears everything down so that the next decodeBuffer rebuilds it.
 */
package com.aliyun.alink.mplayer.model;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;

import com.aliyun.alink.mplayer.util.PlayerUtil;

import java.nio.ByteBuffer;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MAudioTrackRenderer {
    public static final String TAG = "fflog";
    // 最小的音频缓存有多大?
    public final int AUDIO_BUFFER_SIZE = 10000;
    MAudioEventListener listener;
    private Handler handler;
    private MediaCodec codec;
    private MediaFormat format;
    private String mimeType;
    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    /**
     * A value of -1 means no dequeued buffer is held, and a non-negative outputIndex is kept
     * across calls until that buffer is processed.
     */
    private int inputIndex;
    private int outputIndex;
    private int sampleRate;
    private int channels;
    private AudioTrack audioTrack;
    /**
     * Scratch array reused for copying decoded PCM, and reallocated when the output size differs
     * from lastBuffSize.
     */
    private byte[] feedAudioBuffer;
    private int lastBuffSize;

    public MAudioTrackRenderer(MAudioEventListener listener, Handler handler, String mimeType) {
        this.listener = listener;
        this.handler = handler;
        this.mimeType = mimeType;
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
     * 将Format状态设为空,并且调用onRelease将一些资源释放
     */
    public void onDisable() {
        format = null;
        onRelease();
    }

    public void decodeBuffer(byte[] audioBuffer, long presentationTimeUs, int size) {
        // Without a prior setSamplerateAndChannels neither step runs and the packet is discarded.
        if (format == null && shouldInitFormat()) {
            initFormat();
        }
        if (codec == null && shouldInitCodec()) {
            maybeInitCodec();
        }
        if (codec != null) {
            // 1.喂解码数据
            feedInputBuffer(audioBuffer, presentationTimeUs, false, size);
            // 2.读取解码得到的数据
            long elapsedRealtimeNowUs = SystemClock.elapsedRealtime();
            // Drains until a dequeue yields nothing handled, such as INFO_TRY_AGAIN_LATER, so all
            // output ready now reaches the AudioTrack.
            while (drainOutputBuffer(presentationTimeUs, elapsedRealtimeNowUs)) {
            }
        }
    }

    private boolean feedInputBuffer(byte[] audioBuffer, long presentationTimeUs, boolean isDecodeOnlyBuffer, int size) {
        boolean feedInput = false;
        if (inputIndex < 0) {
            // A timeout of 0 does not block, so if no input buffer is free the packet is dropped
            // and false is returned, which decodeBuffer ignores.
            inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex < 0) {
                return feedInput;
            }
            ByteBuffer inputBuffer = inputBuffers[inputIndex];
            inputBuffer.clear();

            // Copies the whole array from position 0, and the queued length is the resulting
            // position, so the size argument plays no part.
            inputBuffer.put(audioBuffer);
            int position = inputBuffer.position();
            codec.queueInputBuffer(inputIndex, 0, position, presentationTimeUs, 0);
        }

        feedInput = true;
        // Reset so the next call dequeues a fresh input buffer.
        inputIndex = -1;
        return feedInput;
    }

    private boolean drainOutputBuffer(long positionUs, long elapsedRealtimeUs) {
        if (outputIndex < 0) {
            outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 0);
        }

        // Format and buffer-change notices return true without resetting outputIndex. It stays
        // negative, so the next loop pass dequeues again.
        boolean decodeSuccess = false;
        // 处理一下解析出来的东西
        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
            // 申明输出数据的格式
            format = codec.getOutputFormat();
            decodeSuccess = true;
        } else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED) {
            // 更换新的输出的缓存
            outputBuffers = codec.getOutputBuffers();
            decodeSuccess = true;
        } else if (outputIndex >= 0) {
            // 写放音的流程:
            ByteBuffer outputBuffer = outputBuffers[outputIndex];
            boolean isProcessed = processOutputBuffer(positionUs, elapsedRealtimeUs, codec, outputBuffer, outputBufferInfo, outputIndex, false);
            if (isProcessed) {
                outputIndex = -1;
                decodeSuccess = true;
            }
        }

        return decodeSuccess;
    }

    // region init codec
    public boolean shouldInitCodec() {
        return codec == null && format != null;
    }

    /**
     * 尝试初始化codec
     */
    public void maybeInitCodec() {
        if (shouldInitCodec()) {
            try {
                // A null result means no decoder for mimeType. The codec stays null, so every
                // later decodeBuffer retries and reports the error again.
                DecoderInfo codecInfo = PlayerUtil.getDecoderInfo(mimeType);
                if (codecInfo == null) {
                    notifyDecoderInitializationError();
                    return;
                } else {
                    String decoderName = codecInfo.name;
                    long codecInitStartTimestamp = SystemClock.elapsedRealtime();
                    codec = MediaCodec.createByCodecName(decoderName);
                    configureCodec(codec, decoderName, format, null);
                    codec.start();
                    long codecInitializedTimestamp = SystemClock.elapsedRealtime();
                    notifyDecoderInitialized(decoderName);
                    inputBuffers = codec.getInputBuffers();
                    outputBuffers = codec.getOutputBuffers();
                }
            } catch (Exception e) {
                // Releases a codec created before the failure so a half-configured instance is not
                // kept, and the nested finally nulls it even if release throws.
                if (codec != null) {
                    try {
                        codec.release();
                    } finally {
                        codec = null;
                    }
                }
                notifyDecoderInitializationError();
            }
            // Reached after success or a caught exception, but not after the null-decoder return.
            outputBufferInfo = new MediaCodec.BufferInfo();
            inputIndex = -1;
            outputIndex = -1;
        }
    }

    private boolean processOutputBuffer(long positionUs, long elapsedRealtimeUs,
                                        MediaCodec codec, ByteBuffer outputBuffer, MediaCodec.BufferInfo bufferInfo, int bufferIndex, boolean shouldSkip) {

        /* 下面我要看一下,如果频繁创建存储的byte[]的话,效果会不会更好一点?性能更好一点? */
        int size = bufferInfo.size;
        // For outputs of 4096, 4096 and then 2048 bytes, allocation happens only on the first and
        // third call.
        if (feedAudioBuffer == null || lastBuffSize != size) {
            feedAudioBuffer = new byte[size];
            lastBuffSize = size;
        }

        outputBuffer.get(feedAudioBuffer, 0, size);

        // clear resets position and limit before the buffer goes back to the codec.
        outputBuffer.clear();

        // 抛出数据
        if (audioTrack != null) {
            // If the AudioTrack failed to initialise, the PCM is discarded, yet the buffer is
            // still released and true is returned.
            audioTrack.write(feedAudioBuffer, 0, size);
        }

        // Passing false returns the buffer to the codec without rendering to a surface.
        codec.releaseOutputBuffer(bufferIndex, false);
        return true;
    }
    // endregion

    // region Audio Track Init,暂时被我放在这个地方

    public void setSamplerateAndChannels(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    private boolean shouldInitFormat() {
        return sampleRate != -1 && channels != -1;
    }

    protected void initFormat() {
        // Runs once per format lifetime, and onDisable nulling the format lets it rebuild.
        if (format == null) {
            format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mimeType);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
            /**
             * AAC 需要在 csd-0 中送入 AudioSpecificConfig, 这里按 AAC-LC 自行生成
             */
            if (isNeedCodecSpecificData(mimeType)) {
                // AACObjectLC is profile 2. At 44100 Hz stereo the frequency index is 4, so the
                // bytes come out as 0x12 and 0x10.
                byte[] csd = makeAACCodecSpecificData(MediaCodecInfo.CodecProfileLevel.AACObjectLC, sampleRate, channels);
                if (csd != null) {
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
                }
            }

            // The track is created here from the configured rate and channels, not from the output
            // format the codec later reports.
            initAudioTrack(sampleRate, channels);
        }
    }

    private void configureCodec(MediaCodec codec, String name, MediaFormat format, MediaCrypto mediaCrypto) {
        codec.configure(format, null, mediaCrypto, 0);
    }
    // endregion

    // region make aac codec specific data
    private boolean isNeedCodecSpecificData(String mimeType) {
        return mimeType.equalsIgnoreCase("audio/mp4a-latm");
    }

    private byte[] makeAACCodecSpecificData(int audioProfile, int sampleRate, int channelConfig) {
        int[] SAMPLE_RATES = new int[]{
                96000, 88200, 64000, 48000, 44100, 32000,
                24000, 22050, 16000, 12000, 11025, 8000
        };

        int samplingFreq = -1;

        // The loop has no break, but a unique table match gives the same index. A rate missing
        // from the table returns null and no csd-0 is set.
        for (int i = 0; i < SAMPLE_RATES.length; ++i) {
            if (SAMPLE_RATES[i] == sampleRate) {
                samplingFreq = i;
            }
        }

        if (samplingFreq == -1) {
            return null;
        }

        byte[] csd = new byte[2];
        // A two-byte AudioSpecificConfig holds 5 bits of profile, 4 bits of frequency index and 4
        // bits of channel configuration, with the low 3 bits zero.
        csd[0] = (byte) (audioProfile << 3 | samplingFreq >> 1);
        csd[1] = (byte) ((samplingFreq << 7) & 0x80 | channelConfig << 3);
        return csd;
    }
    // endregion

    private void initAudioTrack(int sampleRate, int channels) {
        if (audioTrack == null) {
            int channelConfig;
            // Any count other than 1 is opened as stereo.
            if (channels == 1) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            }

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig,
                    AudioFormat.ENCODING_PCM_16BIT, AUDIO_BUFFER_SIZE, AudioTrack.MODE_STREAM);
            // A track that did not reach STATE_INITIALIZED is released and left null, so decoded
            // output is discarded until onDisable.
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
                // IllegalStateException from stop is ignored so that release still runs, and codec
                // is nulled even if release throws.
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
                // release runs even if stop throws.
                audioTrack.stop();
            } finally {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    /**
     * 通知解码器初始化失败
     */
    private void notifyDecoderInitializationError() {
        // Posting runs the callback on the handler's thread, and with no handler or listener
        // nothing is reported. The error code is always 0.
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDecoderInitializationError(0);
                }
            });
        }
    }

    private void notifyDecoderInitialized(final String decoderName) {
        if (handler != null && listener != null) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDecoderInitialized(decoderName);
                }
            });
        }
    }

    /**
     * Adds AudioTrack failure callbacks to the decoder events of CodecEventListener.
     */
    public interface MAudioEventListener extends CodecEventListener {
        void onAudioTrackInitializationError();

        void onAudioTrackWriteError();
    }
}
