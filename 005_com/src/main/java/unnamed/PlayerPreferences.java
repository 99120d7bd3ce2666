/*
 * Stores one play-parameter string per device in a private preferences file that is opened lazily
 * on first use. The key is the device id with a fixed suffix appended, so "abc" gives
 * "abcmusic_play_params", and a missing entry reads as "".
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

import com.aliyun.alink.framework.AApplication;

public class PlayerPreferences {

    private static SharedPreferences preferences = null;

    private static SharedPreferences getPreferences() {
        if( preferences == null ) {
            preferences = AApplication
                    .getInstance().getSharedPreferences("bluetooth_player_preference", Activity.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void setMusicPlayParams(String deviceId, String params){
        SharedPreferencesCompat.apply(getPreferences().edit().putString(deviceId + "music_play_params", params));
    }

    public static String getMusicPlayParams(String deviceId){
        return getPreferences().getString(deviceId + "music_play_params", "");
    }

}
