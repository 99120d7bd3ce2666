/*
 * Request for SSO login at version 1.0 with both flags false; it has the same three fields as the
 * token and Alipay SSO requests, differing only in API name and, for the Alipay one, version.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceSsoLoginRequest implements IMTOPDataObject {
	public String API_NAME = "com.taobao.mtop.mloginService.ssoLogin";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public Map<String, String> ext;

	public TokenLoginRequest tokenInfo;
	
	public WSecurityData riskControlInfo;

	public MtopMloginServiceSsoLoginRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
