/*
 * On a player error, releases the controller's TTS player and starts playing the music URL that
 * was fixed when this listener was created.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

public class MusicFallbackErrorListener implements MediaPlayer.OnErrorListener {
    final MediaPlayerController controller;
    final String url;

    public MusicFallbackErrorListener(MediaPlayerController controller, String url) {
        this.controller = controller;
        this.url = url;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        controller.releaseTTS();
        controller.playMusic(url);
        // Returning false lets the platform follow up with its completion callback.
        return false;
    }
}
