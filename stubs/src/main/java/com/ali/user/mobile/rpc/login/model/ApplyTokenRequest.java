// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

/** Asks the service for a token that another app can sign in with. */
public class ApplyTokenRequest extends MemberRequestBase {
    public String appKey;
    public String scene;
    public Map<String, String> extParam;
}
