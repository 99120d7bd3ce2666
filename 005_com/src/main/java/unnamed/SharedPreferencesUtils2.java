/*
 * Thin static wrapper over one private preferences file named "PreferenceUtils", offering typed
 * setters and getters keyed by string. The SharedPreferences object is fetched on the first call
 * and cached in a static field, so a Context passed afterwards is not used for the lookup. Every
 * setter and removeData writes with commit, which saves synchronously before returning. Getters
 * without a default return "", 0, 0f or false.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

@Deprecated
public class SharedPreferencesUtils2 {
    /**
     * Set once from whichever context calls first and never cleared afterwards.
     */
    private static SharedPreferences preferences;

    public static SharedPreferences getPreferences(Context context) {
        if (preferences == null) {
            preferences = context.getSharedPreferences("PreferenceUtils", Context.MODE_PRIVATE);
        }
        return preferences;
    }

    public static void setString(Context context, String key, String value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putString(key, value);
        editor.commit();
    }

    public static String getString(Context context, String key) {
        // An absent key returns the empty string, not null.
        return getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return getPreferences(context).getString(key, defaultValue);
    }

    public static void setInt(Context context, String key, int value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public static int getInt(Context context, String key) {
        return getInt(context, key, 0);
    }

    public static void setLong(Context context, String key, long value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putLong(key, value);
        editor.commit();
    }

    public static long getLong(Context context, String key) {
        return getLong(context, key, 0);
    }

    public static long getLong(Context context, String key, long def) {
        return getPreferences(context).getLong(key, def);
    }

    /**
     * The Integer default is unboxed for the lookup, so it must not be null.
     */
    public static int getInt(Context context, String key, Integer defaultValue) {
        // A key stored with a different type makes the preferences throw ClassCastException, as
        // with the other typed getters.
        return getPreferences(context).getInt(key, defaultValue);
    }

    public static void setBoolean(Context context, String key, boolean value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    public static void setFloat(Context context, String key, float value) {
        SharedPreferences.Editor editor = getPreferences(context).edit();
        editor.putFloat(key, value);
        editor.commit();
    }

    public static float getFloat(Context context, String key) {
        return getFloat(context, key, 0);
    }

    public static float getFloat(Context context, String key, float defaultValue) {
        return getPreferences(context).getFloat(key, defaultValue);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return getPreferences(context).getBoolean(key, defaultValue);
    }

    public static void removeData(Context mContext, String key) {
        // Removing a key that is not present changes nothing but still commits.
        getPreferences(mContext).edit().remove(key).commit();
    }

}
