/*
 * Plays raw 16-bit PCM through an Android AudioTrack in streaming mode. A caller first sets sample
 * rate and channel count with audioConfigure. renderAudioBuffer then creates and starts the track
 * on first use through startPlaying, and writes each buffer to it. stopPlaying tears the track
 * down and clears isPlaying, so the next render builds a fresh track from the current
 * configuration. A volume set at any time is kept and applied again whenever a new track starts.
 */
package com.aliyun.alink.page.ipc.mplayer.model;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.aliyun.alink.utils.ALog;

public class AudioPlayer
{
    private static final String TAG = "AudioPlayer";

    private Context context;

    /**
     * A value of -1 in sampleRate or channels means not configured, and isConfigured checks both.
     */
    private int sampleRate;
    private int channels;
    /**
     * A value of -1 means no volume has been set yet; startPlaying applies the volume only when it
     * is 0 or more.
     */
    private float volume;

    private AudioTrack audioTrack;

    /**
     * Public flag that is true only between a successful startPlaying and the next stopPlaying.
     */
    public boolean isPlaying;

    public static final long MICROS_PER_SECOND = 1000000L;

    public AudioPlayer(Context c)
    {
        context = c;
        isPlaying = false;
        sampleRate = -1;
        channels = -1;
        audioTrack = null;
        volume = -1f;
    }

    private boolean isConfigured()
    {
        return sampleRate != -1 && channels != -1;
    }

    public void audioConfigure(int sampleRate, int channels)
    {
        // New values take effect only when a track is next created; a track already playing keeps
        // its old rate and layout until stopPlaying.
        this.sampleRate = sampleRate;
        this.channels = channels;
    }

    public void renderAudioBuffer(byte[] buffer, int length, long presentationTimeUs, int flags)
    {

        // Starts the track lazily. If configuration is missing or the channel count is
        // unsupported, startPlaying leaves isPlaying false and this buffer is dropped.
        if (!isPlaying)
        {
            startPlaying();
        }
        if (isPlaying && audioTrack != null)
        {
            if (audioTrack.getState() != AudioTrack.STATE_INITIALIZED)
            {
                // Do nothing
                return;
            }
            // Only length bytes from offset 0 are written; in streaming mode this call can block
            // until the track has room.
            audioTrack.write(buffer, 0, length);
        }
    }

    public void startPlaying()
    {
        if (!isConfigured() || isPlaying)
        {
            return;
        }

        int audioChannels = AudioFormat.CHANNEL_OUT_STEREO;

        if (channels == 1)
        {
            audioChannels = AudioFormat.CHANNEL_OUT_MONO;
        }
        else if (channels == 2)
        {
            audioChannels = AudioFormat.CHANNEL_OUT_STEREO;
        }
        else if (channels == 6)
        {
            audioChannels = AudioFormat.CHANNEL_OUT_5POINT1;
        }
        else if (channels == 8)
        {
            audioChannels = AudioFormat.CHANNEL_OUT_7POINT1;
        }
        else
        {
            ALog.i(TAG, "//Unsupport audio format");
            return;
        }

        int minBufferSize = AudioTrack.getMinBufferSize(sampleRate, audioChannels, AudioFormat.ENCODING_PCM_16BIT);
        int bytesPerFrames = 2 * channels;
        int minBufferSizeInBytes = minBufferSize * 4;
        // Worked example at 44100 Hz stereo: 4 bytes per frame, so the cap is max(min, 33075
        // frames × 4 = 132300). The target is 11025 frames × 4 = 44100, raised to at least four
        // times the platform minimum and then clamped to the cap.
        int maxBufferSize = (int) Math.max(minBufferSize, durationUsToFrames(MICROS_PER_SECOND * 3 / 4) * bytesPerFrames);
        int bufferSizeInBytes = (int) durationUsToFrames(MICROS_PER_SECOND / 4) * bytesPerFrames;
        bufferSizeInBytes = Math.max(minBufferSizeInBytes, bufferSizeInBytes);
        if (bufferSizeInBytes > maxBufferSize)
        {
            bufferSizeInBytes = maxBufferSize;
        }

        try
        {
            audioTrack = new android.media.AudioTrack(AudioManager.STREAM_MUSIC,
                    sampleRate,
                    audioChannels,
                    AudioFormat.ENCODING_PCM_16BIT,
                    bufferSizeInBytes,
                    android.media.AudioTrack.MODE_STREAM);

            // A track that fails to initialize is released at once, leaving audioTrack null and
            // isPlaying false so the next render tries again.
            if (audioTrack.getState() == AudioTrack.STATE_INITIALIZED)
            {
                audioTrack.play();
                isPlaying = true;
                if (volume >= 0)
                {
                    audioTrack.setStereoVolume(volume, volume);
                }
            }
            else
            {
                audioTrack.release();
                audioTrack = null;
            }
        }
        catch (IllegalArgumentException e)
        {
            ALog.e(TAG, "//StartPlaying IllegalArgumentException");
        }
        catch (IllegalStateException e)
        {
            ALog.e(TAG, "//StartPlaying IllegalStateException");
        }
    }

    private long durationUsToFrames(long durationUs)
    {
        // Converts a duration to frames: 250000 µs at 44100 Hz gives 250000 × 44100 / 1000000 =
        // 11025.
        return (durationUs * this.sampleRate) / MICROS_PER_SECOND;
    }

    public void stopPlaying()
    {
        // Cleared before the track is stopped, so the next renderAudioBuffer call starts a new
        // track.
        isPlaying = false;

        try
        {
            if (audioTrack != null)
            {
                audioTrack.stop();
                audioTrack.release();
                audioTrack = null;
            }
        }
        catch (IllegalStateException e)
        {
            ALog.e(TAG, "//StopPlaying IllegalStateException");
        }
    }

    public void setVolume(float v)
    {
        // Negative values are ignored and the previous volume is kept.
        if (v < 0)
        {
            return;
        }

        volume = v;

        if (audioTrack != null)
        {
            try
            {
                audioTrack.setStereoVolume(volume, volume);
            }
            catch (Exception e)
            {
            }
        }
    }
}
