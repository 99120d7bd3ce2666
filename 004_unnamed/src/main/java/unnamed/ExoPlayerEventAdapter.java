/*
 * Bridges events from the HLS player to a MediaPlayerController, mirroring the plain MediaPlayer
 * listeners. Each event first resets the stored music position to 0. An error then releases the
 * music player and notifies the controller's listener, preparation moves the status to 102 unless
 * it is 106, and completion is forwarded as is.
 */
package unnamed;

import com.aliyun.alink.page.soundbox.bluetooth.music.ExoHlsPlayer;
import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class ExoPlayerEventAdapter implements ExoHlsPlayer.OnEventPlayer {
    final MediaPlayerController controller;

    public ExoPlayerEventAdapter(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onPlayError() {
        MediaPlayerController.setMusicPosition(controller, 0);
        controller.releaseMusic();
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onMusicError();
        }
    }

    @Override
    public void onPrepared() {
        MediaPlayerController.setMusicPosition(controller, 0);
        // Status 106 suppresses the prepared notification, so a preparation that finishes while
        // the controller holds that status is neither recorded nor reported.
        if (106 != MediaPlayerController.getStatus(controller)) {
            MediaPlayerController.setStatus(controller, 102);
            if (MediaPlayerController.getListener(controller) != null) {
                MediaPlayerController.getListener(controller).onMusicPrepared();
            }
        }
    }

    @Override
    public void onCompletion() {
        MediaPlayerController.setMusicPosition(controller, 0);
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onMusicCompletion();
        }
    }
}
