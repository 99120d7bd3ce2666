/*
 * Request for the Alipay SSO login at API version 2.0 with both flags false; it carries a
 * TokenLoginRequest, a WSecurityData risk payload and a free-form string map, the same shape as
 * the other token logins.
 */
package com.ali.user.mobile.rpc.login.model;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceAlipaySsoLoginRequest implements IMTOPDataObject {
	public String API_NAME = "mtop.taobao.havana.mlogin.alipayaso";
	public String VERSION = "2.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public Map<String, String> ext;

	public TokenLoginRequest tokenInfo;
	
	public WSecurityData riskControlInfo;

	public MtopMloginServiceAlipaySsoLoginRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
