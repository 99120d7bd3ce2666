/*
 * When the media player it is attached to finishes, frees the controller's TTS resources and then
 * starts the music path it was built with.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

/**
 * TTS播放完成后,继续播音乐
 */
public class PlayAfterCompletionListener implements MediaPlayer.OnCompletionListener {

	final MediaPlayerController controller;
	final String musicPath;

	public PlayAfterCompletionListener(MediaPlayerController player, String musicPath) {
		controller = player;
		this.musicPath = musicPath;
	}

	@Override
	public void onCompletion(MediaPlayer mediaPlayer) {
		controller.releaseTTS();
		controller.playMusic(musicPath);
	}
}
