// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.wireless.security.sdk;

import android.content.Context;

/** Older security guard entry: set-up, and the store (the newer guard's store of the app). */
public class SecurityGuardManager {
    private static final Initializer INITIALIZER = new Initializer();
    private static Context context;

    public static Initializer getInitializer() {
        return INITIALIZER;
    }

    public static synchronized Context getContext() {
        return context;
    }

    public static class Initializer {
        /** @return 0 on success */
        public int initialize(Context ctx) {
            synchronized (SecurityGuardManager.class) {
                context = ctx;
            }
            return ctx == null ? -1 : 0;
        }
    }

    private final Context app;

    private SecurityGuardManager(Context app) {
        this.app = app;
    }

    public static SecurityGuardManager getInstance(Context context) {
        return context == null ? null : new SecurityGuardManager(context);
    }

    public com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent getDynamicDataStoreComp() {
        final com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent store =
                com.alibaba.wireless.security.open.SecurityGuardManager.getInstance(app).getDynamicDataStoreComp();
        return new com.taobao.wireless.security.sdk.dynamicdatastore.IDynamicDataStoreComponent() {
            @Override
            public int putStringDDpEx(String key, String value, int mode) {
                return store.putString(key, value);
            }

            @Override
            public String getStringDDpEx(String key, int mode) {
                return store.getString(key);
            }

            @Override
            public void removeStringDDpEx(String key, int mode) {
                store.putString(key, null);
            }
        };
    }
}
