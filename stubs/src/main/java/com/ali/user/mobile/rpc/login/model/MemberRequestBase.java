// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

/** Fields every request to the sign-in service carries. */
public class MemberRequestBase {
    public String appName;
    public String ttid;
    public String deviceId;
    public String utdid;
    public String sdkVersion;
    public String locale;
    public int site;
    public long t;
    public Object ext;
}
