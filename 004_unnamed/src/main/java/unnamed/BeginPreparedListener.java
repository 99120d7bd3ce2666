/*
 * Starts the owning MediaPromptPlayer's begin-sound player as soon as Android reports that player
 * as prepared.
 */
package unnamed;

import android.media.MediaPlayer;

class BeginPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPromptPlayer owner;

    BeginPreparedListener(MediaPromptPlayer mediaPromptPlayer) {
        owner = mediaPromptPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.beginPlayer.start();
    }

}
