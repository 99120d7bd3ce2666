/*
 * Registration request asking for a no-captcha check code at version 1.0 with both flags false; it
 * sends a WSecurityData risk payload, the MobilePreCheckRequest details, a session id and extra
 * string pairs.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterCaptchaCodeRequest implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.generatenocaptchacheckcode";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;
	
	public WSecurityData riskInfo;
	public MobilePreCheckRequest info;
	public String sessionId;
	public Map<String, String> extra;

	public MtopRegisterCaptchaCodeRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
