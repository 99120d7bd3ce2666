package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;

/**
 * Typed reads and writes of the IM settings in one shared preferences file. The settings
 * classes go through it when {@link #useHelper} is set, and use their own files otherwise.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "yw_prefs_helper";

    public static boolean useHelper = false;

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static void setStringPrefs(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static String getStringPrefs(Context context, String key) {
        return getStringPrefs(context, key, "");
    }

    public static String getStringPrefs(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static void setIntPrefs(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }

    public static int getIntPrefs(Context context, String key) {
        return getIntPrefs(context, key, 0);
    }

    public static int getIntPrefs(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setLongPrefs(Context context, String key, long value) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static long getLongPrefs(Context context, String key) {
        return getLongPrefs(context, key, 0L);
    }

    public static long getLongPrefs(Context context, String key, long defValue) {
        return prefs(context).getLong(key, defValue);
    }

    public static void setBooleanPrefs(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanPrefs(Context context, String key) {
        return getBooleanPrefs(context, key, false);
    }

    public static boolean getBooleanPrefs(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    /** A copy of the stored set, which the caller may change and store again; empty when none. */
    public static Set<String> getStringSetValue(Context context, String key) {
        Set<String> stored = prefs(context).getStringSet(key, null);
        return stored == null ? new HashSet<String>() : new HashSet<String>(stored);
    }

    public static void setStringSetValue(Context context, String key, Set<String> values) {
        prefs(context).edit().putStringSet(key, values == null ? null : new HashSet<String>(values)).apply();
    }

    public static void removePrefs(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }
}
