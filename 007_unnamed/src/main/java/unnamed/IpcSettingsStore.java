/*
 * Keeps per-camera settings in one private SharedPreferences file, keyed by the camera uuid with a
 * fixed suffix appended. Every getter and setter gets the shared instance through
 * getPlayerPreferences using the application instance. Each setter writes one key through
 * SharedPreferencesCompat2.apply.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.aliyun.alink.AlinkApplication;

public class IpcSettingsStore {
    /**
     * Cached after the first lookup and shared by all methods for the life of the process.
     */
    private static SharedPreferences preferences = null;

    /**
     * Opens player_preference lazily. The context is used only on the first call, and later calls
     * return the cached object whatever context they pass.
     */
    private static SharedPreferences getPlayerPreferences(Context context) {
        if(preferences == null) {
            preferences = context.getSharedPreferences("player_preference", Context.MODE_PRIVATE);
        }

        return preferences;
    }

    public static void setIpcIpAddress(String address, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        // A key is the uuid followed by the suffix with no separator, so uuid "cam1" stores under
        // "cam1ipc_ip_address". A null uuid gives the prefix "null".
        SharedPreferencesCompat2.apply(prefs.edit().putString(uuid + "ipc_ip_address", address));
    }

    public static String getIpcIpAddress(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        // Returns "" when nothing has been stored for this uuid.
        return prefs.getString(uuid + "ipc_ip_address", "");
    }

    public static void setSettingNotes(String notes, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        SharedPreferencesCompat2.apply(prefs.edit().putString(uuid + "IPC_Setting_Notes", notes));
    }

    public static String getSettingNotes(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        return prefs.getString(uuid + "IPC_Setting_Notes", "");
    }

    public static void setSettingRevert(boolean enabled, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        SharedPreferencesCompat2.apply(prefs.edit().putBoolean(uuid + "IPC_Setting_RevertCamera", enabled));
    }

    public static boolean getSettingRevert(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        // An unset boolean setting reads as false, except in getSwitchCamera below.
        return prefs.getBoolean(uuid + "IPC_Setting_RevertCamera", false);
    }

    public static void setOfflineMessaging(boolean enabled, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        SharedPreferencesCompat2.apply(prefs.edit().putBoolean(uuid + "IPC_Setting_OffLineMessaging", enabled));
    }

    public static boolean getOfflineMessaging(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        return prefs.getBoolean(uuid + "IPC_Setting_OffLineMessaging", false);
    }

    public static void setAlarmMessaging(boolean enabled, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        SharedPreferencesCompat2.apply(prefs.edit().putBoolean(uuid + "IPC_Setting_AlarmMessaging", enabled));
    }

    public static boolean getAlarmMessaging(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        return prefs.getBoolean(uuid + "IPC_Setting_AlarmMessaging", false);
    }

    public static void setSwitchCamera(boolean enabled, String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        SharedPreferencesCompat2.apply(prefs.edit().putBoolean(uuid + "IPC_Setting_SwitchCamera", enabled));
    }

    public static boolean getSwitchCamera(String uuid) {
        SharedPreferences prefs = getPlayerPreferences(AlinkApplication.getInstance());
        // Defaults to true when unset, unlike the other boolean settings.
        return prefs.getBoolean(uuid + "IPC_Setting_SwitchCamera", true);
    }
}
