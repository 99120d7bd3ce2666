// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.presenter;

import com.taobao.login4android.Login;

/** Fingerprint login: once the fingerprint matched, the remembered account signs in again (its auto-login token). */
public class FingerPrintLoginPresenter {
    public void login() {
        Login.autoLogin();
    }
}
