/*
 * Stores one music play parameter string per slave id in a private preferences file, which is
 * opened on first use, and writes through SharedPrefsCompat.apply. Each key is the id followed by
 * "music_play_params", so id "s1" uses "s1music_play_params"; a missing value reads as "".
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aliyun.alink.framework.AApplication;

public class PlayerPrefs {
    private static SharedPreferences prefs = null;

    private static SharedPreferences getPreferences() {
        if (prefs == null) {
            prefs = AApplication.getInstance().getSharedPreferences(
                    "bluetooth_player_preference", Activity.MODE_PRIVATE);
        }
        return prefs;
    }

    public static void setMusicPlayParams(String slaveId, String jsonStr) {
        SharedPreferences.Editor editor = getPreferences().edit().putString(slaveId + "music_play_params", jsonStr);
        SharedPrefsCompat.apply(editor);
    }

    public static String getMusicPlayParams(String slaveId) {
        return getPreferences().getString(slaveId + "music_play_params", "");
    }


}
