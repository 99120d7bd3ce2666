// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.YWPwdType;
import unnamed.LoginParam2;

public interface IYWLoginService {
    void login(String userID, String passWord, long timeOut, IWxCallback callback);
    void login(String userID, String passWord, YWPwdType pwdType, long timeOut, IWxCallback callback);
    default void login(LoginParam2 loginParam, IWxCallback callback) { }
    void logout(IWxCallback callback);
}
