/*
 * Treats a TTS playback error like a normal completion: the TTS player is released and the
 * listener gets onTTSCompletion, so anything waiting for speech to end still continues.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class TtsErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerController controller;

    public TtsErrorListener(MediaPlayerController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        controller.releaseTTS();
        if (MediaPlayerController.getListener(controller) != null) {
            MediaPlayerController.getListener(controller).onTTSCompletion(mediaPlayer);
        }
        return false;
    }
}
