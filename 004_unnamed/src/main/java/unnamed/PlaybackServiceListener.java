/*
 * Relays MediaPlayerController events to the playback listener held by a MusicPlaybackService,
 * looking the listener up through the service's static getter on every event and doing nothing
 * when it is null. TTS-prepared events are not forwarded, and music completion also tears down the
 * service's music first.
 */
package unnamed;

import android.media.MediaPlayer;

import com.aliyun.alink.page.soundbox.bluetooth.music.MediaPlayerController;
import com.aliyun.alink.page.soundbox.bluetooth.music.MusicPlaybackService;

/**
 * 将播放器事件转发给MusicPlaybackService的监听者
 * 
 */
public class PlaybackServiceListener implements MediaPlayerController.MediaPlayerListener {
	/**
	 * The service whose playback listener receives every forwarded event.
	 */
	final MusicPlaybackService service;

	public PlaybackServiceListener(MusicPlaybackService playbackService) {
		service = playbackService;
	}

	@Override
	public void onTTSCompletion(MediaPlayer mediaPlayer) {
		// TTS completion is reported as onTTSComplete, without passing the MediaPlayer on.
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onTTSComplete();
		}
	}

	@Override
	public void onTTSPrepared(MediaPlayer mediaPlayer) {
	}

	/**
	 * 销毁音乐并通知播放完成
	 */
	@Override
	public void onMusicCompletion() {
		// Destroying first means the completion callback runs only after the service's
		// destroyMusic has returned.
		service.destroyMusic();
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onPlayMusicComplete();
		}
	}

	@Override
	public void onMusicPrepared() {
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onPlayMusicPrepared();
		}
	}

	@Override
	public void onMusicError() {
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onPlayMusicError();
		}
	}

	@Override
	public void onMusicPosition(MediaPlayer mediaPlayer, int position) {
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			// The MediaPlayer and position go through unchanged, as do the values in the seek and
			// duration callbacks below.
			MusicPlaybackService.getPlaybackListener(service).onMusicPosition(mediaPlayer, position);
		}
	}

	@Override
	public void onMusicSeekCompletion(MediaPlayer mediaPlayer) {
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onMusicSeekCompletion(mediaPlayer);
		}
	}

	@Override
	public void onMusicDuration(MediaPlayer mediaPlayer, int duration) {
		if (MusicPlaybackService.getPlaybackListener(service) != null) {
			MusicPlaybackService.getPlaybackListener(service).onMusicDuration(mediaPlayer, duration);
		}
	}
}
