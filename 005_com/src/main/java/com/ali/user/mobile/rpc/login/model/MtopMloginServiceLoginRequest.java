/*
 * Request for password login at version 1.0 with both flags false; it pairs a PasswordLoginRequest
 * with a WSecurityData risk payload and a free-form string map, where the token variants carry a
 * TokenLoginRequest instead.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceLoginRequest implements IMTOPDataObject {
	public String API_NAME = "com.taobao.mtop.mloginService.login";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public Map<String, String> ext;
	
	public PasswordLoginRequest loginInfo;

	public WSecurityData riskControlInfo;

	public MtopMloginServiceLoginRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
