/*
 * Reads login settings from the remote config service under the "login4android" group, either
 * parsed as a boolean switch or returned as a raw string, logging each fetched value and falling
 * back when the name is empty or the lookup throws.
 */
package com.taobao.login4android.utils;

import android.text.TextUtils;

import com.taobao.login4android.log.LoginTLogAdapter;

import unnamed.RemoteConfig;
import unnamed.ConfigListener;

public class LoginConfig {
    public static final String TAG = "login.LoginConfig";
    public static final String LOGIN_URLS = "login_urls";
    public static final String LOGOUT_URLS = "logout_urls";
    public static final String CONFIG_GROUP_LOGIN = "login4android";

    public LoginConfig() {
        if (Boolean.FALSE) {
            String.valueOf(ConfigListener.class);
        }
    }

    // Boolean switch for certain login feature
    public static boolean getSwitch(String name, String defaultVal) {
        // Stays false for an empty or null name, even when defaultVal is "true", because no lookup
        // happens.
        boolean isTrue = false;
        if (!TextUtils.isEmpty(name)) {
            try {
                String value = RemoteConfig.getInstance().getConfig("login4android", name, defaultVal);
                LoginTLogAdapter.d(TAG, "LoginSwitch:getSwitch, switchName=" + name + ", value=" + value);
                // Only "true" in any letter case gives true; for example "yes", "1" or null give
                // false.
                isTrue = Boolean.parseBoolean(value);
            } catch (Throwable e) {
                e.printStackTrace();
                LoginTLogAdapter.e(TAG, "LoginSwitch:getSwitch, switchName=" + name, e);
            }
        }
        return isTrue;
    }

    public static String getConfig(String name, String defaultVal) {
        // An empty name or a thrown lookup returns defaultVal unchanged.
        String configVal = defaultVal;
        if (!TextUtils.isEmpty(name)) {
            try {
                String value = RemoteConfig.getInstance().getConfig("login4android", name, defaultVal);
                LoginTLogAdapter.d(TAG, "LoginSwitch:getConfig, configName=" + name + ", value=" + value);
                configVal = value;
            } catch (Throwable e) {
                e.printStackTrace();
                LoginTLogAdapter.e(TAG, "LoginSwitch:getConfig, configName=" + name, e);
            }
        }
        return configVal;
    }
}
