// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.env;

import android.content.Context;
import android.content.SharedPreferences;

/** Keeps the chosen push environment in the app's preferences (ONLINE until one is set). */
public class EnvManager {
    private static final String PREFS = "tcms_env";
    private static final EnvManager INSTANCE = new EnvManager();

    public static EnvManager getInstance() {
        return INSTANCE;
    }

    public TcmsEnvType getEnv(Context context) {
        return getCurrentEnvType(context);
    }

    public TcmsEnvType getCurrentEnvType(Context context) {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        int ordinal = sp.getInt("env", TcmsEnvType.ONLINE.ordinal());
        TcmsEnvType[] all = TcmsEnvType.values();
        return ordinal >= 0 && ordinal < all.length ? all[ordinal] : TcmsEnvType.ONLINE;
    }

    public void setCurrentEnvType(Context context, TcmsEnvType type) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putInt("env", type.ordinal()).apply();
    }
}
