/*
 * Once the player it is attached to is prepared, interrupts any playing music, starts the
 * controller's TTS player, and then reports the prepared player to the controller's listener if
 * one is set.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;

/**
 * 开始播放TTS
 */
public class PreparedListener implements MediaPlayer.OnPreparedListener {
	final MediaPlayerController controller;

	public PreparedListener(MediaPlayerController player) {
		controller = player;
	}

	@Override
	public void onPrepared(MediaPlayer mediaPlayer) {
		if (controller.isMusicPlaying()) {
			MediaPlayerController.interruptMusic(controller);
		}
		MediaPlayerController.getTtsPlayer(controller).start();
		
		if (MediaPlayerController.getListener(controller) != null) {
			MediaPlayerController.getListener(controller).onTTSPrepared(mediaPlayer);
		}
	}
}
