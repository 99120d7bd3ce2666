// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

/** The payload of a login answer; data is the session (AliUserResponseData) as JSON text. */
public class LoginReturnData {
    public String data;
    public String showLoginId;
    public String scene;
    public String token;
    public String bindedToken;
    public String h5Url;
    public String checkCodeId;
    public String checkCodeUrl;
    public String title;
    public Map<String, String> extMap;
}
