// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.content.SharedPreferences;

/** Saves a preferences editor in the background. */
public class SharedPreferencesCompat {
    public static void apply(SharedPreferences.Editor editor) {
        editor.apply();
    }
}
