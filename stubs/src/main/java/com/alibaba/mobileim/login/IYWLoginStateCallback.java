// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.login;

/** Told when the login state changes. */
public interface IYWLoginStateCallback {
    void onLoginStateChange(YWLoginState state);
}
