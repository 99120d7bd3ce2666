// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.broadcast;

/** Login state changes; the name of each is the action of the broadcast that announces it. */
public enum LoginAction {
    NOTIFY_LOGIN_SUCCESS, NOTIFY_LOGIN_FAILED, NOTIFY_LOGIN_CANCEL, NOTIFY_LOGOUT
}
