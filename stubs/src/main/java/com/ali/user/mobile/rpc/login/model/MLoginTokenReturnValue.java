// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** A token that another app can sign the user in with, and the scene it is for. */
public class MLoginTokenReturnValue {
    public String token;
    public String scene;
}
