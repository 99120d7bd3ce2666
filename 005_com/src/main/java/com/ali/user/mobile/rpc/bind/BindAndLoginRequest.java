/*
 * Password login request with an external account and a bound-token flag that defaults to true.
 */
package com.ali.user.mobile.rpc.bind;

import com.ali.user.mobile.rpc.login.model.PasswordLoginRequest;

public class BindAndLoginRequest extends PasswordLoginRequest{
    public boolean useBindedToken = true;
    public String externalAccount;
}
