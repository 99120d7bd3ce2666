/*
 * Describes the auto-login call as an mtopsdk data object. API name, version and the ecode and
 * session flags are public fields, alongside the token, device and referer fields sent with the
 * call. Only those four routing fields also have getters and setters.
 */
package com.ali.user.mobile.rpc.autologin;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginRequest implements IMTOPDataObject{
	
    /**
     * These are instance fields, not constants, so one request can be pointed at another API name
     * or version through its setters.
     */
    public String API_NAME =  "com.taobao.mtop.login.autoLogin";
    
    public String VERSION =  "1.0"; 
    
    /**
     * Starts false, while NEED_SESSION starts true, until a setter changes them.
     */
    public boolean NEED_ECODE = false;
    
    public boolean NEED_SESSION = true;
    
    public String autoLoginToken;

    public boolean needCookie;
	
    public String apdid;
	
    public String userId;
    
	public String umidToken;
	
	public String deviceKey;
	
	public boolean needHavanaSsoToken;
	
	public String apiReferer;

	public ComTaobaoMtopLoginAutoLoginRequest() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	public String getAPI_NAME() {
		return API_NAME;
	}

	public void setAPI_NAME(String aPI_NAME) {
		API_NAME = aPI_NAME;
	}

	public String getVERSION() {
		return VERSION;
	}

	public void setVERSION(String vERSION) {
		VERSION = vERSION;
	}

	public boolean isNEED_ECODE() {
		return NEED_ECODE;
	}

	public void setNEED_ECODE(boolean nEED_ECODE) {
		NEED_ECODE = nEED_ECODE;
	}

	public boolean isNEED_SESSION() {
		return NEED_SESSION;
	}

	public void setNEED_SESSION(boolean nEED_SESSION) {
		NEED_SESSION = nEED_SESSION;
	}
	
}
