/*
 * When music is prepared, resets the stored position and, unless the controller status is 106,
 * sets status 102 and notifies the listener. It then reads the duration from the controller's
 * music player, stores it and reports it.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class MusicPreparedListener implements MediaPlayer.OnPreparedListener {
    final MediaPlayerController controller;

    public MusicPreparedListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        MediaPlayerController.setMusicPosition(controller, 0);
        if (106 != MediaPlayerController.getStatus(controller)) {
            MediaPlayerController.setStatus(controller, 102);
            if (MediaPlayerController.getListener(controller) != null) {
                MediaPlayerController.getListener(controller).onMusicPrepared();
            }
            // The duration is read from the controller's own music player rather than the callback
            // argument. It is reported only after onMusicPrepared, so listeners see preparation
            // first.
            MediaPlayerController.setMusicDuration(controller, MediaPlayerController.getMusicPlayer(controller).getDuration());
            if (MediaPlayerController.getListener(controller) != null) {
                MediaPlayerController.getListener(controller).onMusicDuration(mediaPlayer, MediaPlayerController.getMusicDuration
                        (controller));
            }
        }
    }
}
