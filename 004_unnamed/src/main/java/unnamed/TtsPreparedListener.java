/*
 * When speech is ready, interrupts any playing music through the controller, starts the
 * controller's TTS player and then tells the listener that speech was prepared.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class TtsPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerController controller;

    public TtsPreparedListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        // Music is interrupted before the speech starts so the two do not overlap; if music is not
        // playing, this step is skipped.
        if (controller.isMusicPlaying()) {
            MediaPlayerController.interruptMusic(controller);
        }
        MediaPlayerController.getTtsPlayer(controller).start();
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onTTSPrepared(mediaPlayer);
        }
    }
}
