/*
 * Prepared listener that starts the player's MediaPlayer and skips the start if that field was
 * cleared meanwhile.
 */
package unnamed;

import android.media.MediaPlayer;

class StartIfPreparedListener implements MediaPlayer.OnPreparedListener {

    final AudioPlayer2 player;

    StartIfPreparedListener(AudioPlayer2 player) {
        this.player = player;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (player.mediaPlayer != null) player.mediaPlayer.start();
    }
}
