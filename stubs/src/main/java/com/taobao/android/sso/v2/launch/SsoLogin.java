// Stand-in for the single sign-on SDK (sign-in through another app of the phone): only the members this project calls.
package com.taobao.android.sso.v2.launch;

import android.content.Intent;
import android.text.TextUtils;

import com.taobao.android.sso.v2.launch.exception.SSOException;

/**
 * Reads the answer that the other app sent back: a sign-on token (extra {@link #KEY_TOKEN}) is a
 * granted sign-on, anything else a refused one.
 */
public class SsoLogin {
    public static final String KEY_TOKEN = "ssoToken";

    public static void handleResultIntent(ILoginListener listener, Intent intent) throws SSOException {
        if (intent != null && !TextUtils.isEmpty(intent.getStringExtra(KEY_TOKEN))) {
            listener.onSuccess(intent);
        } else {
            listener.onFail(new SSOException("no sign-on token"));
        }
    }
}
