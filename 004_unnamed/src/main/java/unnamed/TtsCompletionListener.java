/*
 * When speech finishes, releases the controller's TTS player before notifying its listener, so the
 * listener acts with the old TTS player already gone.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class TtsCompletionListener implements MediaPlayer.OnCompletionListener {
    final MediaPlayerController controller;

    public TtsCompletionListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        controller.releaseTTS();
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onTTSCompletion(mediaPlayer);
        }
    }
}
