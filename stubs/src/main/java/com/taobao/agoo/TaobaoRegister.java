// Stand-in for the push registration SDK: only the members this project calls.
package com.taobao.agoo;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.UUID;

/**
 * Push registration: register hands out a device token (made once and kept in preferences), and
 * an alias can be bound to it once registered. Answers come on the main thread.
 */
public class TaobaoRegister {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static int env;
    private static String deviceToken;
    private static String alias;

    public static void setEnv(Context context, int envMode) {
        env = envMode;
    }

    public static synchronized void register(Context context, String tag, String key, String appSecret,
                                             String ttid, final IRegister callback) {
        if (key == null || key.isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure("ERROR_APPKEY_NULL", "appKey is empty");
                    }
                }
            });
            return;
        }
        SharedPreferences sp = context.getSharedPreferences("agoo_register", Context.MODE_PRIVATE);
        String prefKey = "token_" + key + "_" + env;
        deviceToken = sp.getString(prefKey, null);
        if (deviceToken == null) {
            deviceToken = UUID.randomUUID().toString().replace("-", "");
            sp.edit().putString(prefKey, deviceToken).apply();
        }
        final String token = deviceToken;
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess(token);
                }
            }
        });
    }

    public static synchronized void setAlias(Context context, String newAlias, final ICallback callback) {
        if (deviceToken == null || newAlias == null || newAlias.isEmpty()) {
            final String why = deviceToken == null ? "not registered" : "alias is empty";
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure(deviceToken == null ? "ERROR_NOT_REGISTERED" : "ERROR_ALIAS_NULL", why);
                    }
                }
            });
            return;
        }
        alias = newAlias;
        succeed(callback);
    }

    public static synchronized void removeAlias(Context context, final ICallback callback) {
        if (deviceToken == null) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onFailure("ERROR_NOT_REGISTERED", "not registered");
                    }
                }
            });
            return;
        }
        alias = null;
        succeed(callback);
    }

    public static synchronized String getDeviceToken() {
        return deviceToken;
    }

    public static synchronized String getAlias() {
        return alias;
    }

    private static void succeed(final ICallback callback) {
        post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    private static void post(Runnable r) {
        MAIN.post(r);
    }
}
