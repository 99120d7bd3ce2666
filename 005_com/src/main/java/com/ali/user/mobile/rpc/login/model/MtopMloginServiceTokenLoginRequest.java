/*
 * Request for token login at version 1.0 with both flags false; tokenInfo holds the
 * TokenLoginRequest, riskControlInfo the WSecurityData risk payload, and ext any extra string
 * pairs, as in the SSO requests.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceTokenLoginRequest implements IMTOPDataObject {
	public String API_NAME = "com.taobao.mtop.mloginService.mloginTokenLogin";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public Map<String, String> ext;

	public TokenLoginRequest tokenInfo;
	
	public WSecurityData riskControlInfo;

	public MtopMloginServiceTokenLoginRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
