// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** Risk-control data that goes with a login request. */
public class WSecurityData {
    public String wua;
    public String apdId;
    public String umidToken;
}
