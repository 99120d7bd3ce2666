// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.windvane;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

/** The "Verify" bridge of the sign-in web pages: no security checks run here, each call answers success. */
public class SecurityGuardBridge extends WVApiPlugin {
    @Override
    public boolean execute(String action, String params, WVCallBackContext callback) {
        callback.success();
        return true;
    }
}
