/*
 * Decodes compressed audio buffers with an Android MediaCodec and writes the decoded PCM to an
 * AudioTrack. After setSamplerateAndChannels, the first decodeBuffer call builds a MediaFormat
 * (with an AAC config blob for mp4a-latm), starts the AudioTrack, then creates, configures and
 * starts a decoder found through PlayerUtil. Each decodeBuffer queues one input buffer and then
 * drains every ready output buffer straight into the track. Codec, track, format and buffer
 * indexes are shared state that onDisable clears, so the next decodeBuffer rebuilds everything.
 * Decoder setup results reach the listener as Runnables posted on the given Handler.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.annotation.TargetApi;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.SystemClock;

import com.aliyun.alink.page.ipc.mplayer.util.PlayerUtil;

import java.nio.ByteBuffer;

@TargetApi(16)
public class MAudioTrackRenderer
{

    public static final String TAG = "fflog";

    /**
     * Both listener and handler must be non-null for any notification to be posted.
     */
    MAudioEventListener listener;

    private Handler handler;

    /**
     * Adds two audio-track callbacks to CodecEventListener.
     */
    public interface MAudioEventListener extends CodecEventListener
    {
        public void onAudioTrackInitializationError();

        public void onAudioTrackWriteError();
    }

    private String mimeType;

    private MediaCodec codec;
    private MediaFormat format;
    private MediaCodec.BufferInfo outputBufferInfo;
    private ByteBuffer[] inputBuffers;
    private ByteBuffer[] outputBuffers;
    /**
     * Indexes of the codec buffer currently held; -1 means none is held and the next call must
     * dequeue one.
     */
    private int inputIndex;
    private int outputIndex;

    private int sampleRate;
    private int channels;

    private AudioTrack audioTrack;

    /**
     * Reused copy target for decoded PCM, reallocated only when the output size changes;
     * lastBuffSize records its length.
     */
    private byte[] feedAudioBuffer;
    private int lastBuffSize;

    public MAudioTrackRenderer(MAudioEventListener listener,
                               Handler handler,
                               String mimeType)
    {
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

    public void onDisable()
    {
        format = null;
        onRelease();
    }

    public void decodeBuffer(byte[] buffer, long presentationTimeUs, int flags)
    {
        // Nothing happens until setSamplerateAndChannels has set both values, and until then each
        // buffer is dropped. The format must exist before the codec, because shouldInitCodec
        // requires it.
        if (format == null && shouldInitFormat())
        {
            initFormat();
        }

        if (codec == null && shouldInitCodec())
        {
            maybeInitCodec();
        }

        if (codec != null)
        {
            // The return value is not checked, so if no input buffer is free this data is dropped.
            feedInputBuffer(buffer, presentationTimeUs, false, flags);
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // Drains until drainOutputBuffer reports nothing handled, which happens when the codec
            // returns a negative index such as INFO_TRY_AGAIN_LATER.
            while (drainOutputBuffer(presentationTimeUs, elapsedRealtime))
            {
            }
        }

    }

    private boolean feedInputBuffer(byte[] inputBuffer, long presentationTimeUs, boolean isDiscontinuity, int keyFlag)
    {
        if (inputIndex < 0)
        {
            // A zero timeout returns at once with a negative index when every input buffer is
            // owned by the codec.
            inputIndex = codec.dequeueInputBuffer(0);
            if (inputIndex < 0)
            {
                return false;
            }

            int size;
            int offset;

            ByteBuffer buffer = inputBuffers[inputIndex];
            buffer.clear();

            // The whole array is copied from position 0 after clear, so size equals the array
            // length. put throws BufferOverflowException when the array exceeds the buffer's
            // capacity.
            buffer.put(inputBuffer);
            size = buffer.position();
            offset = 0;

            codec.queueInputBuffer(inputIndex, offset, size, presentationTimeUs, 0);
        }

        // Reset after queueing so the next call dequeues a fresh buffer.
        inputIndex = -1;
        return true;
    }

    private boolean drainOutputBuffer(long positionUs, long elapsedRealtime)
    {
        boolean processedOutputBuffer = false;
        if (outputIndex < 0)
        {
            // Any negative result, including the INFO_ codes handled below, leaves outputIndex
            // negative, so the next call dequeues again.
            outputIndex = codec.dequeueOutputBuffer(outputBufferInfo, 0);
        }


        if (outputIndex == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED)
        {
            // The decoder's reported output format replaces the input format. The AudioTrack is
            // not reconfigured and keeps its original rate and channels.
            format = codec.getOutputFormat();
            processedOutputBuffer = true;
        }
        else if (outputIndex == MediaCodec.INFO_OUTPUT_BUFFERS_CHANGED)
        {
            // Refreshes the cached array; indexes from later dequeues refer to the new array.
            outputBuffers = codec.getOutputBuffers();
            processedOutputBuffer = true;
        }
        else if (outputIndex >= 0)
        {
            ByteBuffer outputBuffer = outputBuffers[outputIndex];
            if (processOutputBuffer(positionUs, elapsedRealtime, codec, outputBuffer, outputBufferInfo, outputIndex, false))
            {
                outputIndex = -1;
                processedOutputBuffer = true;
            }
        }
        return processedOutputBuffer;
    }

    public boolean shouldInitCodec()
    {
        return (codec == null && format != null);
    }

    public void maybeInitCodec()
    {
        if (shouldInitCodec())
        {
            try
            {
                // With no decoder for the MIME type, the listener is told and codec stays null, so
                // the next decodeBuffer tries again.
                DecoderInfo decoderInfo = PlayerUtil.getDecoderInfo(mimeType);
                if (decoderInfo == null)
                {
                    notifyDecoderInitializationError();
                    return;
                }
                String decoderName = decoderInfo.name;

                SystemClock.elapsedRealtime();

                codec = MediaCodec.createByCodecName(decoderName);
                configureCodec(codec, decoderName, format, null);
                codec.start();

                SystemClock.elapsedRealtime();
                notifyDecoderInitialized(decoderName);

                // Buffer arrays are fetched only after start; feedInputBuffer and
                // drainOutputBuffer index into them.
                inputBuffers = codec.getInputBuffers();
                outputBuffers = codec.getOutputBuffers();
            }
            catch (Exception e)
            {
                // Any failure in create, configure or start releases a partly built codec and
                // leaves codec null.
                if (codec != null)
                {
                    try
                    {
                        codec.release();
                    }
                    finally
                    {
                        codec = null;
                    }
                }
                notifyDecoderInitializationError();
            }
            // Created even when initialization failed; codec is null then and decodeBuffer
            // retries it on the next call.
            outputBufferInfo = new MediaCodec.BufferInfo();
            // These resets make the first feed and drain dequeue new buffers from this codec.
            inputIndex = -1;
            outputIndex = -1;
        }
    }

    private boolean processOutputBuffer(long positionUs, long elapsedRealtime, MediaCodec codec,
                                        ByteBuffer buffer, MediaCodec.BufferInfo bufferInfo, int bufferIndex,
                                        boolean shouldSkip)
    {

        int size = bufferInfo.size;

        // Example: outputs of 4096, 4096, then 2048 bytes allocate the array twice; equal sizes
        // reuse it.
        if (feedAudioBuffer == null || (lastBuffSize != size))
        {
            feedAudioBuffer = new byte[size];
            lastBuffSize = size;
        }

        // Reads size bytes from the buffer's current position. clear then resets position and
        // limit before the buffer goes back to the codec.
        buffer.get(feedAudioBuffer, 0, size);
        buffer.clear();

        if (audioTrack != null)
        {
            // Decoded PCM is discarded if the track failed to initialize, but the output buffer is
            // still released so the codec can reuse it.
            audioTrack.write(feedAudioBuffer, 0, size);
        }
        // Passing false means the buffer is not rendered to a surface.
        codec.releaseOutputBuffer(bufferIndex, false);

        return true;
    }

    public void setSamplerateAndChannels(int sampleRate, int channels)
    {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    private boolean shouldInitFormat()
    {
        // A value of -1 in either field means it has not been set yet.
        return sampleRate != -1 && channels != -1;
    }

    protected void initFormat()
    {
        if (format == null)
        {
            // Built once per enable cycle; onRelease nulls it and the next decodeBuffer rebuilds
            // it.
            format = new MediaFormat();
            format.setString(MediaFormat.KEY_MIME, mimeType);
            format.setInteger(MediaFormat.KEY_SAMPLE_RATE, sampleRate);
            format.setInteger(MediaFormat.KEY_CHANNEL_COUNT, channels);
            if (isNeedCodecSpecificData(mimeType))
            {
                // Profile 2 is AAC LC. If the rate is not in the table, csd is null and csd-0 is
                // left unset.
                byte[] csd = makeAACCodecSpecificData(2, sampleRate, channels);
                if (csd != null)
                {
                    format.setByteBuffer("csd-0", ByteBuffer.wrap(csd));
                }
            }
            // The track is opened with the input rate and channels, before the codec exists.
            initAudioTrack(sampleRate, channels);
        }
    }

    private void configureCodec(MediaCodec codec, String codecName, MediaFormat format, MediaCrypto crypto)
    {
        codec.configure(format, null, crypto, 0);
    }

    private boolean isNeedCodecSpecificData(String mime)
    {
        // Only the AAC MIME type gets a codec config blob.
        if (mime.equalsIgnoreCase("audio/mp4a-latm"))
        {
            return true;
        }
        return false;
    }

    private byte[] makeAACCodecSpecificData(int audioProfile, int sampleRate, int channelConfig)
    {
        int samplingFreq[] = {
                96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050,
                16000, 12000, 11025, 8000
        };

        // Search the Sampling Frequencies
        int sampleIndex = -1;
        // Example: 44100 Hz matches at index 4.
        for (int i = 0; i < samplingFreq.length; ++i)
        {
            if (samplingFreq[i] == sampleRate)
            {
                sampleIndex = i;
            }
        }

        if (sampleIndex == -1)
        {
            return null;
        }

        byte[] info = new byte[2];
        // Builds a two-byte AudioSpecificConfig: 5 bits of profile, 4 bits of frequency index,
        // then 4 bits of channel configuration. For profile 2, 44100 Hz (index 4) and 2 channels:
        // byte 0 = (2<<3)|(4>>1) = 0x12, and byte 1 = ((4<<7)&0x80)|(2<<3) = 0x10.
        info[0] = (byte) ((audioProfile << 3) | (sampleIndex >> 1));
        info[1] = (byte) (((sampleIndex << 7) & 0x80) | (channelConfig << 3));

        return info;
    }

    private void initAudioTrack(int sampleRate, int channels)
    {
        if (audioTrack == null)
        {
            int audioChannels = AudioFormat.CHANNEL_OUT_STEREO;

            // Channel counts other than 1 and 2 keep the stereo default.
            if (channels == 1)
            {
                audioChannels = AudioFormat.CHANNEL_OUT_MONO;
            }
            else if (channels == 2)
            {
                audioChannels = AudioFormat.CHANNEL_OUT_STEREO;
            }

            audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    audioChannels,
                    AudioFormat.ENCODING_PCM_16BIT,
                    AUDIO_BUFFER_SIZE,
                    AudioTrack.MODE_STREAM);

            // On failure the track is released and left null, and processOutputBuffer then drops
            // PCM. Because format already exists, this method is not called again until onRelease.
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
            {
                audioTrack.release();
                audioTrack = null;
                return;
            }

            audioTrack.play();
        }
    }

    /**
     * Fixed AudioTrack buffer size in bytes.
     */
    public final int AUDIO_BUFFER_SIZE = 10000;

    private void onRelease()
    {
        if (format != null)
        {
            format = null;
        }
        if (codec != null)
        {
            // Indexes and arrays are cleared before stop, so nothing refers to the old codec's
            // buffers.
            inputIndex = -1;
            outputIndex = -1;
            inputBuffers = null;
            outputBuffers = null;
            try
            {
                // An IllegalStateException from stop is ignored and release still runs; codec is
                // set to null even if release throws.
                codec.stop();
            }
            catch (IllegalStateException e)
            {
            }
            finally
            {
                try
                {
                    codec.release();
                }
                finally
                {
                    codec = null;
                }
            }
        }
        if (audioTrack != null)
        {
            try
            {
                // release and the null reset run even when stop throws, though that exception
                // still propagates.
                audioTrack.stop();
            }
            finally
            {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    /**
     * Invoked when a {@link MediaCodec} decoder is successfully initialized.
     *
     * @param decoderName The name of the decoder.
     */
    private void notifyDecoderInitialized(final String decoderName)
    {
        // The listener call runs later on the Handler's thread.
        if (handler != null && listener != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    listener.onDecoderInitialized(decoderName);
                }
            });
        }
    }

    private void notifyDecoderInitializationError()
    {
        if (handler != null && listener != null)
        {
            handler.post(new Runnable()
            {
                @Override
                public void run()
                {
                    // The error code passed is always 0.
                    listener.onDecoderInitializationError(0);
                }
            });
        }
    }
}
