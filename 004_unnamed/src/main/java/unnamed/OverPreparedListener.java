/*
 * Starts the owning MediaPromptPlayer's over-sound player as soon as Android reports that player
 * as prepared.
 */
package unnamed;

import android.media.MediaPlayer;

class OverPreparedListener implements MediaPlayer.OnPreparedListener {

    final MediaPromptPlayer owner;

    OverPreparedListener(MediaPromptPlayer mediaPromptPlayer) {
        owner = mediaPromptPlayer;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        owner.overPlayer.start();
    }

}
