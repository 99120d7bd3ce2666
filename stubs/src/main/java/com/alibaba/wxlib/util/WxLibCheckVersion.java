// Stand-in for the IM base library: only the members this project calls.
package com.alibaba.wxlib.util;

import android.util.Log;

/** Warns when the caller expects another version of the library. */
public class WxLibCheckVersion {
    public static final String VERSION = "1.9.7";

    public static void doCheck(String version) {
        if (!VERSION.equals(version)) {
            Log.w("WxLibCheckVersion", "expected wxlib version " + version + ", have " + VERSION);
        }
    }
}
