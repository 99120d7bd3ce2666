// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.store;

import android.content.Context;
import android.content.SharedPreferences;

/** Small key-value store in shared preferences, one private and one shared ("public") file. */
public class PersistManager {
    private static final PersistManager INSTANCE = new PersistManager();

    public static PersistManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs(Context context, boolean pub) {
        return context.getSharedPreferences(pub ? "wxlib_public_store" : "wxlib_store", Context.MODE_PRIVATE);
    }

    public void putString(Context context, String key, String value) {
        prefs(context, false).edit().putString(key, value).apply();
    }

    public String getString(Context context, String key, String def) {
        return prefs(context, false).getString(key, def);
    }

    public void putPublicString(Context context, String key, String value) {
        prefs(context, true).edit().putString(key, value).apply();
    }

    public String getPublicString(Context context, String key, String def) {
        return prefs(context, true).getString(key, def);
    }
}
