/*
 * Starts the owning MediaPromptPlayer's error-sound player as soon as Android reports that player
 * as prepared.
 */
package unnamed;

import android.media.MediaPlayer;

class ErrorPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPromptPlayer owner;

    ErrorPreparedListener(MediaPromptPlayer mediaPromptPlayer) {
        owner = mediaPromptPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.errorPlayer.start();
    }

}
