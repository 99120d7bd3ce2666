/*
 * Stores per-device camera settings in the private SharedPreferences file "player_preference",
 * using the application instance as context. Each key is the device id followed by a fixed suffix,
 * so each device's values are kept apart. Writes go through SharedPreferencesCompat2.apply. Reads
 * return a default when nothing has been stored.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;

public class SettingStore {
    /**
     * Loaded on the first call to getPreferences and reused by every later call.
     */
    private static SharedPreferences preferences = null;

    /**
     * The context is used only on the first call; later calls return the cached instance and
     * ignore it.
     */
    private static SharedPreferences getPreferences(Context context) {
        if (preferences == null)
            preferences = context.getSharedPreferences("player_preference", Context.MODE_PRIVATE);
        return preferences;
    }

    /**
     * The key is the plain concatenation, e.g. deviceId "abc" gives "abcipc_ip_address".
     */
    public static void setIpcIpAddress(String ipAddress, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putString(deviceId + "ipc_ip_address", ipAddress));
    }

    public static String getIpcIpAddress(String deviceId) {
        // An unset address returns "".
        return getPreferences(AlinkApplication.getInstance()).getString(deviceId + "ipc_ip_address", "");
    }

    public static void setSettingNotes(String text, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putString(deviceId + "IPC_Setting_Notes", text));
    }

    public static String getSettingNotes(String deviceId) {
        // Unset notes return "".
        return getPreferences(AlinkApplication.getInstance()).getString(deviceId + "IPC_Setting_Notes", "");
    }

    public static void setSettingRevert(boolean state, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putBoolean(deviceId + "IPC_Setting_RevertCamera", state));
    }

    public static boolean getSettingRevert(String deviceId) {
        // This and the other boolean getters default to false, except getSwitchCamera.
        return getPreferences(AlinkApplication.getInstance()).getBoolean(deviceId + "IPC_Setting_RevertCamera", false);
    }

    public static void setOfflineMessaging(boolean state, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putBoolean(deviceId + "IPC_Setting_OffLineMessaging", state));
    }

    public static boolean getOfflineMessaging(String deviceId) {
        return getPreferences(AlinkApplication.getInstance()).getBoolean(deviceId + "IPC_Setting_OffLineMessaging", false);
    }
    public static void setAlarmMessaging(boolean state, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putBoolean(deviceId + "IPC_Setting_AlarmMessaging", state));
    }

    public static boolean getAlarmMessaging(String deviceId) {
        return getPreferences(AlinkApplication.getInstance()).getBoolean(deviceId + "IPC_Setting_AlarmMessaging", false);
    }

    public static void setSwitchCamera(boolean state, String deviceId) {
        SharedPreferencesCompat2.apply(getPreferences(
                AlinkApplication.getInstance()).edit()
                .putBoolean(deviceId + "IPC_Setting_SwitchCamera", state));
    }

    public static boolean getSwitchCamera(String deviceId) {
        // Unlike the other flags, an unset switch-camera value reads as true.
        return getPreferences(AlinkApplication.getInstance()).getBoolean(deviceId + "IPC_Setting_SwitchCamera", true);
    }
}
