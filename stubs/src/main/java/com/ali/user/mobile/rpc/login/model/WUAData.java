// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** The security token of a request and the time it was made for. */
public class WUAData {
    public String wua;
    public String t;

    public WUAData(String wua, String t) {
        this.wua = wua;
        this.t = t;
    }
}
