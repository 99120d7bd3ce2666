// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Global key-value store of the IM library in the application's preferences. */
public class SimpleKVStore {
    private static SharedPreferences prefs() {
        return SysUtil.sApp.getSharedPreferences("wxlib_simple_kv", Context.MODE_PRIVATE);
    }

    public static void setStringPrefs(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static String getStringPrefs(String key) {
        return getStringPrefs(key, null);
    }

    public static String getStringPrefs(String key, String def) {
        return prefs().getString(key, def);
    }

    public static void setIntPrefs(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    public static int getIntPrefs(String key, int def) {
        return prefs().getInt(key, def);
    }

    public static void setLongPrefs(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static long getLongPrefs(String key) {
        return getLongPrefs(key, 0);
    }

    public static long getLongPrefs(String key, long def) {
        return prefs().getLong(key, def);
    }
}
