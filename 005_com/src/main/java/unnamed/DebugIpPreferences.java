/*
 * Keeps one debug IP string in a static field and copies it to or from the default
 * SharedPreferences under debug_bone_ip. Loading yields an empty string when nothing was saved,
 * and saving uses apply, which writes asynchronously.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class DebugIpPreferences {

    public static String debugBoneIp = "";

    public void loadFromDisk(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        debugBoneIp = pref.getString("debug_bone_ip", "");
    }

    public void saveToDisk(Context context) {
        SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("debug_bone_ip", debugBoneIp);
        editor.apply();
    }

}
