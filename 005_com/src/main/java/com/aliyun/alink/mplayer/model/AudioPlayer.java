/*
 * Plays raw 16-bit PCM through an Android AudioTrack that is created lazily. audioConfigure stores
 * the sample rate and channel count. The first renderAudioBuffer after that builds and starts the
 * track, and later calls write to it. Until both values are set, startPlaying returns at once and
 * rendered data is dropped. stopPlaying releases the track and clears isPlaying, so the next
 * renderAudioBuffer builds a fresh one.
 */
package com.aliyun.alink.mplayer.model;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

public class AudioPlayer {
    private AudioTrack audioTrack;
    /**
     * A value of -1 in sampleRate or channels means not yet configured, and isConfigured checks
     * both.
     */
    private int sampleRate;
    private int channels;
    public static final long MICROS_PER_SECOND = 1000000L;
    private Context context;
    public boolean isPlaying;

    public AudioPlayer(Context context) {
        this.context = context;
        isPlaying = false;
        sampleRate = -1;
        channels = -1;
        audioTrack = null;
    }

    private boolean isConfigured() {
        return sampleRate != -1 && channels != -1;
    }

    public void audioConfigure(int sampleRate, int channels) {
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    /**
     * Only data and length are used, and bytes are written from offset 0.
     */
    public void renderAudioBuffer(byte[] data, int length, long presentationTimeUs, int size) {
        if (!isPlaying) {
            startPlaying();
        }
        if (isPlaying && audioTrack != null) {
            audioTrack.write(data, 0, length);
        }
    }

    public void startPlaying() {
        if (!isConfigured() || isPlaying) {
            return;
        }
        // Counts 3, 5 and 7 are built by OR-ing channel masks, and any count not listed falls back
        // to stereo.
        int channelConfig;
        if (channels == 1) {
            channelConfig = AudioFormat.CHANNEL_OUT_MONO;
        } else if (channels == 2) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        } else if (channels == 6) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
        } else if (channels == 8) {
            channelConfig = AudioFormat.CHANNEL_OUT_7POINT1;
        } else if (channels == 3) {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
        } else if (channels == 4) {
            channelConfig = AudioFormat.CHANNEL_OUT_QUAD;
        } else if (channels == 5) {
            channelConfig = AudioFormat.CHANNEL_OUT_QUAD | AudioFormat.CHANNEL_OUT_FRONT_CENTER;
        } else if (channels == 7) {
            channelConfig = AudioFormat.CHANNEL_OUT_5POINT1 | AudioFormat.CHANNEL_OUT_BACK_CENTER;
        } else {
            channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
        }
        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
        int multiplier = 4;
        int pcmFrameSize;
        int minBufferDuration;
        int maxBufferDuration;
        int bufferSize;
        // Each 16-bit sample takes two bytes per channel, and despite their names the two duration
        // variables hold byte counts. At 44100 Hz stereo they become 11025 frames x 4 = 44100
        // bytes and 33075 x 4 = 132300 bytes.
        pcmFrameSize = channels * 2;
        int multipliedBufferSize = minBufferSize * multiplier;
        // 250000微妙的缓存
        minBufferDuration = (int) durationUsToFrames(250000) * pcmFrameSize;
        // 750000微妙的缓存
        maxBufferDuration = (int) durationUsToFrames(750000) * pcmFrameSize;
        bufferSize = Math.max(minBufferSize, maxBufferDuration);
        // Four times the platform minimum is clamped into the range from minBufferDuration to
        // max(minBufferSize, maxBufferDuration). Below the floor it is raised to the floor, and
        // above the cap the cap is kept.
        if (multipliedBufferSize < minBufferDuration) {
            bufferSize = minBufferDuration;
        } else if (multipliedBufferSize <= bufferSize) {
            bufferSize = multipliedBufferSize;
        }
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.play();
        isPlaying = true;
    }

    private long durationUsToFrames(long durationUs) {
        // durationUs is a long, so a product such as 750000 x 96000 does not overflow int
        // arithmetic.
        return (durationUs * sampleRate) / MICROS_PER_SECOND;
    }

    public void stopPlaying() {
        isPlaying = false;
        if (audioTrack != null) {
            audioTrack.stop();
            audioTrack.release();
            audioTrack = null;
        }
    }
}
