// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.sso.internal;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service other apps bind to for the shared sign-on accounts (a plain stand-in: the accounts
 * are the phone's AccountManager accounts that SsoLogin reads; it offers no binder of its own).
 */
public class AuthenticationService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
