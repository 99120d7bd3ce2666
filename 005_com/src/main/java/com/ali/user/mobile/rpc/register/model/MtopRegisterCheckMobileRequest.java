/*
 * Registration request that checks the image code and mobile number together, at version 1.0 with
 * both flags false; its fields match MtopRegisterCaptchaCodeRequest: risk payload, session id,
 * extra string pairs and MobilePreCheckRequest info.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterCheckMobileRequest implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.checkimagecodeandmobile4register";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public WSecurityData riskInfo;
	public String sessionId;
	public Map<String, String> extra;
	public MobilePreCheckRequest info;

	public MtopRegisterCheckMobileRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
