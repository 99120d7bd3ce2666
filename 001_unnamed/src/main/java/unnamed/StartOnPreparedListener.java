/*
 * Prepared listener that starts the player's MediaPlayer field without checking it, ignoring the
 * mp argument.
 */
package unnamed;

import android.media.MediaPlayer;

class StartOnPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioPlayer2 player;

    StartOnPreparedListener(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        player.mediaPlayer.start();
    }
}
