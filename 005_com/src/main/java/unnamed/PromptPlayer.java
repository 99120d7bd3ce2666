/*
 * Plays short prompt sounds from raw resources: start and stop cues for speech recognition, and an
 * error sound chosen by step. Each play method first calls release, so at most one prompt player
 * exists at a time. It then creates a player from the resource named at runtime, attaches the
 * caller's completion listener and starts it. If creation fails, the listener is called straight
 * away with null, so the caller's flow still moves on.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.framework.AApplication;

public class PromptPlayer {
    private MediaPlayer asrStartPlayer;
    private MediaPlayer asrStopPlayer;
    private MediaPlayer errorPlayer;

    public void playBegin(final MediaPlayer.OnCompletionListener listener) {
        // release has just set every field to null, so a new player is created on every call.
        release();

        if (asrStartPlayer == null) {
            // getIdentifier resolves the raw resource by name at runtime; a null from create is
            // handled by the else branch.
            asrStartPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources().getIdentifier("asrstart",
                    "raw", AApplication.getInstance().getPackageName()));
        }

        if (asrStartPlayer != null) {
            asrStartPlayer.setOnCompletionListener(listener);
            // MediaPlayer.create already returns a prepared player, so start() is also called
            // here and not left to this listener alone.
            asrStartPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    asrStartPlayer.start();
                }
            });
            asrStartPlayer.start();
        } else {
            // The listener gets null here, so it must be non-null itself and accept a null player.
            listener.onCompletion(asrStartPlayer);
        }
    }

    public void playOver(final MediaPlayer.OnCompletionListener listener) {
        release();

        if (asrStopPlayer == null) {
            asrStopPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources().getIdentifier("asrstop",
                    "raw", AApplication.getInstance().getPackageName()));
        }

        if (asrStopPlayer != null) {
            asrStopPlayer.setOnCompletionListener(listener);
            asrStopPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    asrStopPlayer.start();
                }
            });
            asrStopPlayer.start();
        } else {
            // Same fallback as in playBegin: the caller's flow goes on with a null player.
            listener.onCompletion(asrStopPlayer);
        }
    }

    /**
     * step picks the sound file; for example, 104 gives "network_weak", and 102 or any code
     * without a case gives "music_no_data".
     */
    public void playError(final MediaPlayer.OnCompletionListener listener, int step) {
        release();

        if (errorPlayer == null) {
            String errorName = "music_no_data";
            switch (step) {
                case 101:
                    errorName = "music_not_found";
                    break;
                case 102:
                    errorName = "music_no_data";
                    break;
                case 103:
                    errorName = "server_timeout";
                    break;
                case 104:
                    errorName = "network_weak";
                    break;
                case 105:
                    errorName = "network_retry";
                    break;
                case 106:
                    errorName = "record_error";
                    break;
                default:
                    break;
            }

            errorPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources().getIdentifier(errorName,
                    "raw", AApplication.getInstance().getPackageName()));
        }

        if (errorPlayer != null) {
            errorPlayer.setOnCompletionListener(listener);
            errorPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    errorPlayer.start();
                }
            });
            errorPlayer.start();
        } else {
            listener.onCompletion(errorPlayer);
        }
    }

    /**
     * Listeners are detached before each release, and each field is set to null so the next play
     * call builds a fresh player.
     */
    public void release() {
        if (asrStartPlayer != null) {
            asrStartPlayer.setOnPreparedListener(null);
            asrStartPlayer.setOnCompletionListener(null);
            asrStartPlayer.release();
            asrStartPlayer = null;
        }

        if (asrStopPlayer != null) {
            asrStopPlayer.setOnPreparedListener(null);
            asrStopPlayer.setOnCompletionListener(null);
            asrStopPlayer.release();
            asrStopPlayer = null;
        }

        if (errorPlayer != null) {
            errorPlayer.setOnPreparedListener(null);
            errorPlayer.setOnCompletionListener(null);
            errorPlayer.release();
            errorPlayer = null;
        }
    }

}
