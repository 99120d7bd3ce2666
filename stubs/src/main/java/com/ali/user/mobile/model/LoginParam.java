// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.model;

import java.io.Serializable;
import java.util.Map;

/** What one login call sends: the account, its password or token, and the state the service asked for. */
public class LoginParam implements Serializable {
    public String loginAccount;
    public String loginPassword;
    public String loginType;
    public String checkCode;
    public String checkCodeId;
    public String token;
    public String tokenType;
    public String scene;
    public String tid;
    public String accountId;
    public String deviceTokenKey;
    public long havanaId;
    public Long alipayHid;
    public boolean isFromAccount;
    public boolean isFromRegister;
    public boolean isFoundPassword;
    public String h5QueryString;
    public Map<String, String> externParams;
}
