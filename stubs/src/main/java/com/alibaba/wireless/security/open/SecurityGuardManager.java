// Stand-in for the security guard SDK: only the members this project calls.
package com.alibaba.wireless.security.open;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

/** Security guard: after initialize, gives a key-value store kept in the app's private preferences. */
public class SecurityGuardManager {
    private static final Initializer INITIALIZER = new Initializer();
    private static SecurityGuardManager instance;
    private final IDynamicDataStoreComponent store;
    private final Context app;

    private SecurityGuardManager(Context context) {
        app = context;
        final SharedPreferences sp = context.getSharedPreferences("security_guard_store", Context.MODE_PRIVATE);
        store = new IDynamicDataStoreComponent() {
            @Override
            public int putString(String key, String value) {
                sp.edit().putString(key, value).apply();
                return 1;
            }

            @Override
            public String getString(String key) {
                return sp.getString(key, null);
            }

            @Override
            public int putLong(String key, long value) {
                sp.edit().putLong(key, value).apply();
                return 1;
            }

            @Override
            public long getLong(String key) {
                return sp.getLong(key, 0L);
            }
        };
    }

    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    /** The guard of the application the context belongs to (a new application gets its own store). */
    public static synchronized SecurityGuardManager getInstance(Context context) {
        Context app = context == null ? null
                : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (app != null && (instance == null || instance.app != app)) {
            instance = new SecurityGuardManager(app);
        }
        return instance;
    }

    public IDynamicDataStoreComponent getDynamicDataStoreComp() {
        return store;
    }

    public static class Initializer {
        /** @return 0 on success */
        public int initialize(Context context) {
            return getInstance(context) == null ? -1 : 0;
        }
    }
}
