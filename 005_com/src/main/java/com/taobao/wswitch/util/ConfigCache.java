/*
 * Stores and reads one config token in the app's default SharedPreferences under a fixed key.
 */
package com.taobao.wswitch.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.preference.PreferenceManager;

public class ConfigCache {

    public static void saveConfigToken(Context cxt, String token) {

        // A null context or empty token is ignored, so this method never clears a stored token.
        if (cxt == null) return;
        if (StringUtils.isEmpty(token)) {
            return;
        }

        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(cxt);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString("configcontainer_token_1317593166", token);
        // apply() writes asynchronously and exists from API 9; older versions use the blocking
        // commit().
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    public static String getConfigToken(Context cxt) {

        if (cxt == null) {
            return null;
        }

        return PreferenceManager.getDefaultSharedPreferences(cxt).getString("configcontainer_token_1317593166", null);
    }

}
