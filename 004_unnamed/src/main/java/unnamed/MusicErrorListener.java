/*
 * Handles a music MediaPlayer error by resetting the stored position to 0, releasing the
 * controller's music player and only then notifying its listener.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class MusicErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerController controller;

    public MusicErrorListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        MediaPlayerController.setMusicPosition(controller, 0);
        controller.releaseMusic();
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onMusicError();
        }
        // Returning false lets the platform follow up with the completion callback, as the
        // MediaPlayer error contract specifies.
        return false;
    }
}
