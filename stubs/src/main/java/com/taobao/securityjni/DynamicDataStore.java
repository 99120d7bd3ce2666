// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.securityjni;

import android.content.Context;
import android.content.SharedPreferences;

/** Key-value store kept in the app's private preferences. */
public class DynamicDataStore {
    private final SharedPreferences sp;

    public DynamicDataStore(Context context) {
        sp = context.getSharedPreferences("securityjni_dynamic_store", Context.MODE_PRIVATE);
    }

    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0L);
    }
}
