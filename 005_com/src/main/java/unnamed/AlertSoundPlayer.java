/*
 * Plays one of three short prompt sounds loaded by name from the app's raw resources: a start
 * tone, a stop tone, or an error tone chosen by code. Each play method first calls release(), so a
 * prompt that is still playing is stopped and at most one MediaPlayer exists at a time. The
 * caller's completion listener is attached to the new player. When no player can be created, the
 * listener is invoked at once with a null player, so the caller gets a completion callback either
 * way.
 */
package unnamed;

import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
import android.media.MediaPlayer.OnPreparedListener;

import com.aliyun.alink.framework.AApplication;
import com.pnf.dex2jar4;

public class AlertSoundPlayer {

	private MediaPlayer startPlayer;
	private MediaPlayer overPlayer;
	private MediaPlayer errorPlayer;

	public void playBegin(OnCompletionListener completionListener) {
		dex2jar4.b(dex2jar4.a() ? 1 : 0);
		// Stops and frees any earlier prompt; because this also clears startPlayer, a fresh player
		// is created on every call.
		release();
		if (startPlayer == null) {
			startPlayer = MediaPlayer.create(AApplication.getInstance(), AApplication.getInstance().getResources().getIdentifier("asrstart", "raw", AApplication.getInstance().getPackageName()));
		}
		if (startPlayer != null) {
			startPlayer.setOnCompletionListener(completionListener);
			// create() has already prepared the player, so this listener may never fire; the
			// prompt is started below.
			startPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					startPlayer.start();
				}
			});
			startPlayer.start();
		} else {
			// Reports completion straight away, passing null, so the caller's flow continues
			// without a sound.
			completionListener.onCompletion(startPlayer);
		}
	}

	public void playOver(OnCompletionListener completionListener) {
		dex2jar4.b(dex2jar4.a() ? 1 : 0);
		release();
		if (overPlayer == null) {
			overPlayer = MediaPlayer.create(
					AApplication.getInstance(),
					AApplication.getInstance().getResources()
							.getIdentifier("asrstop", "raw", AApplication.getInstance().getPackageName()));
		}
		if (overPlayer != null) {
			overPlayer.setOnCompletionListener(completionListener);
			overPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					overPlayer.start();
				}
			});
			overPlayer.start();
		} else {
			completionListener.onCompletion(overPlayer);
		}
	}

	public void playError(OnCompletionListener completionListener, int errorCode) {
		dex2jar4.b(dex2jar4.a() ? 1 : 0);
		release();
		if (errorPlayer == null) {
			String errorSoundName = "music_no_data";
			// Codes 101 to 106 each pick a resource name, and any other code keeps the default,
			// which is the same sound as 102. For example, errorCode 104 loads "network_weak".
			switch (errorCode) {
			case 102:
				errorSoundName = "music_no_data";
				break;
			case 105:
				errorSoundName = "network_retry";
				break;
			case 104:
				errorSoundName = "network_weak";
				break;
			case 103:
				errorSoundName = "server_timeout";
				break;
			case 101:
				errorSoundName = "music_not_found";
				break;
			case 106:
				errorSoundName = "record_error";
				break;
			}

			errorPlayer = MediaPlayer.create(
					AApplication.getInstance(),
					AApplication
							.getInstance()
							.getResources()
							.getIdentifier(errorSoundName, "raw",
									AApplication.getInstance().getPackageName()));
		}
		if (errorPlayer != null) {
			errorPlayer.setOnCompletionListener(completionListener);
			errorPlayer.setOnPreparedListener(new OnPreparedListener() {
				@Override
				public void onPrepared(MediaPlayer mp) {
					errorPlayer.start();
				}
			});
			errorPlayer.start();
		} else {
			completionListener.onCompletion(errorPlayer);
		}
	}

	public void release() {
		dex2jar4.b(dex2jar4.a() ? 1 : 0);
		// Listeners are cleared before release() so a released player never calls back into the
		// caller; each field is then nulled so the next play call builds a new player.
		if (startPlayer != null) {
			startPlayer.setOnPreparedListener(null);
			startPlayer.setOnCompletionListener(null);
			startPlayer.release();
			startPlayer = null;
		}
		if (overPlayer != null) {
			overPlayer.setOnPreparedListener(null);
			overPlayer.setOnCompletionListener(null);
			overPlayer.release();
			overPlayer = null;
		}
		if (errorPlayer != null) {
			errorPlayer.setOnPreparedListener(null);
			errorPlayer.setOnCompletionListener(null);
			errorPlayer.release();
			errorPlayer = null;
		}
	}
}
