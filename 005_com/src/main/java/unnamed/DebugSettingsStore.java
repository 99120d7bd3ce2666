/*
 * Keeps one debug string in the app's default SharedPreferences under "debug_bone_ip":
 * loadFromDisk copies it into a static field shared by every instance, and saveToDisk writes that
 * field back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.pnf.dex2jar2;

public class DebugSettingsStore {
    /**
     * Stays empty until loadFromDisk runs.
     */
    public static String debugBoneIp = "";

    public void loadFromDisk(Context context) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // An absent key yields an empty string.
        debugBoneIp = sharedPreferences.getString("debug_bone_ip", "");
    }

    public void saveToDisk(Context context) {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor =  sharedPreferences.edit();
        editor.putString("debug_bone_ip", debugBoneIp);
        // apply queues the write asynchronously and reports no failure.
        editor.apply();
    }
}
