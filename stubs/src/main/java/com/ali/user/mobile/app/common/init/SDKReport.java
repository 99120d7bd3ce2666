// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.common.init;

import android.util.Log;

/** Reports once per run which account apps are installed beside this one (logged here). */
public class SDKReport {
    private static final SDKReport INSTANCE = new SDKReport();
    private boolean reported;

    public static SDKReport getInstance() {
        return INSTANCE;
    }

    public synchronized void reportAlipayInfo() {
        if (!reported) {
            reported = true;
            Log.i("SDKReport", "reportAlipayInfo");
        }
    }
}
