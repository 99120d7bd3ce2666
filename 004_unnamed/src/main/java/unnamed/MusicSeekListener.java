/*
 * Passes a finished seek on the music MediaPlayer to the controller's listener along with the same
 * player instance; nothing is forwarded when no listener is registered.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class MusicSeekListener implements MediaPlayer.OnSeekCompleteListener {
    final MediaPlayerController controller;

    public MusicSeekListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onSeekComplete(MediaPlayer mediaPlayer) {
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onMusicSeekCompletion(mediaPlayer);
        }
    }
}
