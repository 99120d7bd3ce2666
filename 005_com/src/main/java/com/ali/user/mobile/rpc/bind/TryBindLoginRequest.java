/*
 * Password login request for dual-account binding, adding a bound token and an external account.
 */
package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.PasswordLoginRequest;

/**
* 临时登录（双帐号登录绑定）请求
 *
 */
public class TryBindLoginRequest extends PasswordLoginRequest{
	
	/**是否使用bindedToken, 默认为 true*/
    public boolean useBindedToken = true;
    public String bindedToken;
    public String externalAccount;
}
