// Stand-in for the IM SDK UI kit's voice player (the chat page plays voice messages with it; the pieces cut from it hold its listeners): only the members its callers use.
package unnamed;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.alibaba.mobileim.channel.IMChannel;

import java.io.IOException;

/**
 * Plays one voice file at a time through the phone's {@link MediaPlayer}: a new file replaces what
 * played before and starts once prepared; the audio focus is held while a file plays.
 */
public class AudioPlayer2 {
    /** The player of the file now playing (or prepared, paused or done); the prepared listener starts it. */
    MediaPlayer mediaPlayer;
    private MediaPlayer.OnCompletionListener completionListener;
    private final AudioFocusListener focusListener = new AudioFocusListener(this);

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        this.completionListener = listener;
    }

    /** Plays the file from its start; a file that can't be read plays nothing. */
    public void play(String path) {
        recycle();
        mediaPlayer = new MediaPlayer();
        mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
        mediaPlayer.setOnPreparedListener(new StartIfPreparedListener(this));
        mediaPlayer.setOnCompletionListener(completionListener);
        try {
            mediaPlayer.setDataSource(path);
            audio().requestAudioFocus(focusListener, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
            mediaPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            recycle();
        }
    }

    public boolean isPlaying() {
        return mediaPlayer != null && mediaPlayer.isPlaying();
    }

    public void pause() {
        if (isPlaying()) {
            mediaPlayer.pause();
        }
    }

    /** Lets the player go, and the audio focus with it. */
    public void recycle() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            audio().abandonAudioFocus(focusListener);
        }
    }

    private static AudioManager audio() {
        return (AudioManager) IMChannel.getApplication().getSystemService(Context.AUDIO_SERVICE);
    }
}
