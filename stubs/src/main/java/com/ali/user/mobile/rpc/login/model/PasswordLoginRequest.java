// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** An account-and-password login (with a check code when the service asked for one). */
public class PasswordLoginRequest extends MemberRequestBase {
    public String loginId;
    public String password;
    public String checkCode;
    public String checkCodeId;
    public String loginType;
    public String token;
    public String scene;
    public String deviceTokenKey;
    public String alipayHid;
}
