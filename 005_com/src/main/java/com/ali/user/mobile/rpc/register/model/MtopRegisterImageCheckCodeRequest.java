/*
 * Registration request for a new image check code at version 1.0 with both flags false; unlike the
 * mobile requests, its info is a plain MemberRequestBase, sent with a WSecurityData risk payload
 * and a session id.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.rpc.login.model.WSecurityData;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterImageCheckCodeRequest implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.generateimagecheckcode";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;
	
	public WSecurityData riskInfo;

	public MemberRequestBase info;
	
	public String sessionId;

	public MtopRegisterImageCheckCodeRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
}
