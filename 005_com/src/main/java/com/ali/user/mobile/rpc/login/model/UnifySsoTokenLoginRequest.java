/*
 * Request object for unified SSO token login; besides the API name, version and flags, it carries
 * the token, risk-control data and a free-form string map.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class UnifySsoTokenLoginRequest implements IMTOPDataObject {
    public String API_NAME = "mtop.com.taobao.mloginservice.unifyssotokenlogin";
    public String VERSION = "1.0";
    public boolean NEED_ECODE = false;
    public boolean NEED_SESSION = false;
    public TokenLoginRequest tokenInfo;
    /**
     * Has no initializer, so it stays null unless set.
     */
    public WSecurityData riskControlInfo ;
    public Map<String,String> ext;
}
