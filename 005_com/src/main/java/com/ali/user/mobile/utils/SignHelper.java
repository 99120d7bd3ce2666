/*
 * Holds the parameter key names used when building signing parameters, plus a helper that puts one
 * key-value pair into a map.
 */
package com.ali.user.mobile.utils;

import java.util.Map;

import unnamed.ClassRefAnchor;

public class SignHelper {
    /**
     * These key names are public, static and not final, so any code can reassign them.
     */
    public static String KEY_APPKEY = "appKey";
    public static String KEY_SDKVERSION = "sdkVersion";
    public static String KEY_APPVERSION = "appVersion";
    public static String KEY_TIMESTAMP = "timestamp";
    public static String KEY_HAVANAID = "havanaId";
    public static String KEY_AUTOLOGINTOKEN = "autoLoginToken";

    public SignHelper() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    public static void addKey(Map<String, String> params, String key, String value) {
        // An existing entry with the same key is overwritten.
        params.put(key, value);
    }
}
