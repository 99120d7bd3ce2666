// Stand-in for the security guard SDK: only the members this project calls.
package com.taobao.wireless.security.sdk;

import android.content.Context;

/** Older security guard entry: set-up only. */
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
}
