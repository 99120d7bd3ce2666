// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

/** A signed-in session as the sign-in service hands it out. */
public class AliUserResponseData {
    public String sid;
    public String userId;
    public String nick;
    public String headPicLink;
    public String autoLoginToken;
    public String ssoToken;
    public String havanaSsoToken;
    public String ecode;
    public String[] cookies;
    public long expires;
    public long loginTime;
    public Map<String, String> loginServiceExt;
    /** The key this phone signs the login cookie with. */
    public DeviceTokenRO deviceToken;
}
