/*
 * Request for an SSO token at API version 1.1; unlike the login requests beside it, both flags are
 * true, and its payload is an ApplyTokenRequest plus a free-form string map.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopMLoginTokenServiceRequest implements IMTOPDataObject{
	public String API_NAME = "com.taobao.mtop.mLoginTokenService.applySsoToken";
	public String VERSION = "1.1";
	public boolean NEED_ECODE = true;
	public boolean NEED_SESSION = true;
	
	public Map<String, String> ext;
	
	public ApplyTokenRequest request;

	public MtopMLoginTokenServiceRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
