/*
 * Persists per-device camera settings in a private "player_preference" store, with one key for
 * each device and setting. Each key is the device's iotId followed by a fixed suffix, so iotId
 * "abc" with "ipc_ip_address" becomes "abcipc_ip_address" and devices never share a value. Each
 * getter and setter pair uses the same suffix and gets the store through getPreferences with the
 * application instance, so callers need no Context. Unset strings read as "" and unset flags read
 * as false, except the switch-camera flag, which reads as true.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;

public class CameraSwitchStore {

    /**
     * Cached store shared by all methods; it is built on first use and reused after that.
     */
    private static SharedPreferences preferences = null;
    /**
     * Lazily opens the store from whichever context arrives first; later calls ignore their
     * context argument and return the cached instance.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("player_preference", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    /**
     * Writes go through SharedPreferencesCompat.apply on an editor holding only the one changed
     * key; every setter below follows the same pattern.
     */
    public static void setIpcIpAddress(String ipAddress, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putString(iotId + "ipc_ip_address", ipAddress));
    }
    public static String getIpcIpAddress(String iotId) {
        return getPreferences(AlinkApplication.getInstance()).getString(iotId + "ipc_ip_address", "");
    }


    public static void setSettingNotes(String notes, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putString(iotId + "IPC_Setting_Notes", notes));
    }
    public static String getSettingNotes(String iotId) {
        return getPreferences(AlinkApplication.getInstance()).getString(iotId + "IPC_Setting_Notes", "");
    }

    public static void setSettingRevert(boolean enable, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putBoolean(iotId + "IPC_Setting_RevertCamera", enable));
    }
    public static boolean getSettingRevert(String iotId) {
        return getPreferences(AlinkApplication.getInstance()).getBoolean(iotId + "IPC_Setting_RevertCamera", false);
    }

    public static void setOfflineMessaging(boolean enable, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putBoolean(iotId + "IPC_Setting_OffLineMessaging", enable));
    }
    public static boolean getOfflineMessaging(String iotId) {
        return getPreferences(AlinkApplication.getInstance()).getBoolean(iotId + "IPC_Setting_OffLineMessaging", false);
    }

    public static void setAlarmMessaging(boolean enable, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putBoolean(iotId + "IPC_Setting_AlarmMessaging", enable));
    }
    public static boolean getAlarmMessaging(String iotId) {
        return getPreferences(AlinkApplication.getInstance()).getBoolean(iotId + "IPC_Setting_AlarmMessaging", false);
    }

    public static void setSwitchCamera(boolean enable, String iotId) {
        SharedPreferencesCompat.apply(getPreferences(AlinkApplication.getInstance()).edit().putBoolean(iotId + "IPC_Setting_SwitchCamera", enable));
    }
    public static boolean getSwitchCamera(String iotId) {
        // The default is true here, unlike the other flags, so a device with no saved choice
        // reports switching as enabled.
        return getPreferences(AlinkApplication.getInstance()).getBoolean(iotId + "IPC_Setting_SwitchCamera", true);
    }
}
