/*
 * Registration request that checks the SMS code at version 1.0 with both flags false; it sends a
 * session id, a WSecurityData risk payload and a MobileCheckSMSRequest holding the entered
 * checkcode, but no extra map.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.WSecurityData;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterCheckSMSRequest implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.checksmscheckinfo";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;

	public String sessionId;
	public WSecurityData riskInfo;
	public MobileCheckSMSRequest info;

	public MtopRegisterCheckSMSRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
