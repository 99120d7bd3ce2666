/*
 * Plays 16-bit PCM audio through an Android AudioTrack in streaming mode. audioConfigure must
 * first set the sample rate and channel count. renderAudioBuffer then lazily calls startPlaying,
 * which sizes and builds the track from that configuration before each buffer is written.
 * stopPlaying releases the track and clears isPlaying, so the next render builds a new one. A
 * volume set through setVolume is kept and reapplied whenever a track is created.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.aliyun.alink.utils.ALog;

public class AudioPlayer {
    private static final String TAG = "AudioPlayer";
    public static final long MICROS_PER_SECOND = 1000000L;
    private Context context;
    public boolean isPlaying;
    private int sampleRate;
    private int channels;
    private AudioTrack audioTrack;
    private float volume;

    public AudioPlayer(Context ctx) {
        context = ctx;
        isPlaying = false;
        // -1 marks sample rate and channel count as unset, which is what isConfigured tests.
        sampleRate = -1;
        channels = -1;
        audioTrack = null;
        // A negative volume means none has been set, so startPlaying leaves the track's default
        // gain.
        volume = (float) -1.0;
    }

    private boolean isConfigured() {
        return (sampleRate != -1 && channels != -1);
    }

    public void audioConfigure(int rate, int channel) {
        sampleRate = rate;
        channels = channel;
    }

    /**
     * presentationTimeUs and decodeMode are unused. If no track could be started (not configured,
     * or an unsupported channel count), the buffer is silently dropped and the next call retries.
     */
    public void renderAudioBuffer(byte[] pcmData, int inputSize, long presentationTimeUs, int decodeMode) {
        if (isPlaying == false) {
            startPlaying();
        }
        if (isPlaying == true && audioTrack != null && audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
            audioTrack.write(pcmData, 0, inputSize);
        }
    }

    public void startPlaying() {
        if (isConfigured() == true && isPlaying == false) {
            int channelConfig;
            // Only 1, 2, 6 or 8 channels map to an output mask. Any other count returns without a
            // track, so isPlaying stays false.
            if (channels == 1) {
                channelConfig = AudioFormat.CHANNEL_OUT_MONO;
            } else if (channels == 2) {
                channelConfig = AudioFormat.CHANNEL_OUT_STEREO;
            } else if (channels == 6) {
                channelConfig = AudioFormat.CHANNEL_OUT_5POINT1;
            } else if (channels == 8) {
                channelConfig = AudioFormat.CHANNEL_OUT_7POINT1;
            } else {
                ALog.i(TAG, "//Unsupport audio format");
                return;
            }

            int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            int fourMinBufferSize = minBufferSize * 4;
            int channelCount = channels;
            // Each 16-bit sample takes 2 bytes, so one frame holds 2 bytes per channel.
            int bytesPerFrame = 2 * channelCount;

            // Buffer size: four times the minimum, clamped to between 250 ms and 750 ms of audio
            int Min_TIME_US = (int)durationUsToFrames(250000L) * bytesPerFrame;
            // Example at 44100 Hz stereo (4-byte frames): the floor is 11025 frames × 4 = 44100
            // bytes and the cap is 33075 × 4 = 132300 bytes. The max() keeps the cap from falling
            // below the device minimum.
            int Max_TIME_US = (int)Math.max(minBufferSize, durationUsToFrames(750000L) * bytesPerFrame);
            int audioBufLen = Min_TIME_US;
            if (fourMinBufferSize >= Min_TIME_US) {
                if (fourMinBufferSize > Max_TIME_US) {
                    audioBufLen = Max_TIME_US;
                } else {
                    audioBufLen = fourMinBufferSize;
                }
            }
            try {
                // A track can be left over from an earlier attempt that never reached the
                // initialized state. It is released before being replaced.
                if (audioTrack != null) {
                    audioTrack.release();
                    audioTrack = null;
                }
                audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT, audioBufLen, AudioTrack.MODE_STREAM);
                // If the track fails to initialize, isPlaying stays false, so the next render
                // tries again.
                if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED) {
                    audioTrack.play();
                    isPlaying = true;
                    if (volume >= 0)
                        audioTrack.setStereoVolume(volume, volume);
                }
            } catch (IllegalArgumentException e) {
                ALog.e(TAG, "//StartPlaying IllegalArgumentException");
            } catch (IllegalStateException e) {
                ALog.e(TAG, "//StartPlaying IllegalStateException");
            }
        }
    }

    private long durationUsToFrames(long durationUs) {
        // The int sample rate is widened to long before multiplying. For example, 44100 × 250000 /
        // 1000000 gives 11025 frames.
        return (sampleRate * durationUs) / MICROS_PER_SECOND;
    }

    public void stopPlaying() {
        // Cleared first so that a new track is built on the next render even if stop throws.
        isPlaying = false;
        try {
            if (audioTrack != null) {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        } catch (IllegalStateException e) {
            ALog.e(TAG, "//StopPlaying IllegalStateException");
            // The track is released even when stop fails, so it is not leaked.
            if (audioTrack != null) {
                audioTrack.release();
                audioTrack = null;
            }
        }
    }

    public void setVolume(float vol) {
        // Negative values are ignored, so a negative volume only ever means "not set".
        if (vol < 0) {
            return;
        }
        volume = vol;
        // Errors from the track are swallowed. The stored value is still applied by startPlaying
        // to the next track.
        try {
            if (audioTrack != null)
                audioTrack.setStereoVolume(volume, volume);
        } catch (Exception e) {

        }
    }

}
