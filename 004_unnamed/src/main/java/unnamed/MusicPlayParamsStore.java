/*
 * Persists one music-play parameter string per product id in a private SharedPreferences file that
 * is opened lazily on first use.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.framework.AApplication;

/**
 *  播放参数的偏好设置
 */
public class MusicPlayParamsStore {
	private static SharedPreferences preferences = null;

	private static SharedPreferences getPreferences() {
		if (preferences == null) {
			preferences = AApplication.getInstance().getSharedPreferences("bluetooth_player_preference",
					Context.MODE_PRIVATE);
		}
		return preferences;
	}

	public static void setMusicPlayParams(String productId, String musicPlayParams) {
		android.content.SharedPreferences.Editor editor = getPreferences().edit();
		// The key is productId directly followed by the suffix with no separator; a null productId
		// becomes the text null.
		editor.putString(productId + "music_play_params", musicPlayParams);
		SharedPrefsCompat.apply(editor);
	}

	public static String getMusicPlayParams(String productId) {
		// Unset products read as an empty string.
		return getPreferences().getString(productId + "music_play_params", "");
	}
}
