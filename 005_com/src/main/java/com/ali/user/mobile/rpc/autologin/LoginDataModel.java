/*
 * Holds what an auto-login hands back: profile details, session and single-sign-on tokens,
 * cookies, the device token and a map of extra attributes.
 */
package com.ali.user.mobile.rpc.autologin;

import com.ali.user.mobile.rpc.login.model.DeviceTokenRO;

import java.util.Map;

import unnamed.ClassRefAnchor;

public class LoginDataModel {
	public String headPicLink;
	
	public String email;
	
	public String phone;

	public String havanaSsoToken;
	
	public String ssoToken;
	
	public String alipayCrossed;
	
	public String autoLoginToken;

    /**
     * Both cookie arrays start null, not empty, so check for null before iterating.
     */
    public String[] externalCookies = null;

    public String[] cookies = null;

    public String ecode = null;

    /**
     * The numeric fields start at zero, so an unset value reads as 0.
     */
    public long expires = 0;
    public long logintime = 0;

    public String nick = null;
    public String sid = null;
    public String userId = null;
    public long alipayHid = 0;
	
    public DeviceTokenRO deviceToken;
    
    public Map<String, Object> extendAttribute;

	public LoginDataModel() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
