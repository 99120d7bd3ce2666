// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** A login with a one-time token the service handed out before (after registration, or an SSO token). */
public class TokenLoginRequest extends MemberRequestBase {
    public String token;
    public String tokenType;
    public String scene;
    public String loginId;
}
