// Stand-in for the TCMS push SDK: only the members this project calls.
package com.alibaba.tcms.util;

import android.util.Log;

/** Warns when the caller expects another version of the push SDK. */
public class TcmsCheckVersion {
    public static final String VERSION = "1.9.7";

    public static void doCheck(String version) {
        if (!VERSION.equals(version)) {
            Log.w("TcmsCheckVersion", "expected tcms version " + version + ", have " + VERSION);
        }
    }
}
