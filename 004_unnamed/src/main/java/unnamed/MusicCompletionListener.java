/*
 * Forwards the end of a music track from the platform MediaPlayer to the controller's listener,
 * after resetting the controller's stored music position to 0 so later position reports start
 * over.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class MusicCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerController controller;

    public MusicCompletionListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        MediaPlayerController.setMusicPosition(controller, 0);
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onMusicCompletion();
        }
    }
}
