// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.app.util;

/** Hears the check code read from an incoming SMS. */
public interface AutoReadSmsCheckCodeCallBack {
    void OnAutoReadSms(String smsCode);
}
