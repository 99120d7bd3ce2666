/*
 * Registration request that opens the init context at version 1.0 with both flags false; it sends
 * a WSecurityData risk payload, extra string pairs and a plain MemberRequestBase, and has no
 * session id field, unlike the other register requests here.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.rpc.login.model.WSecurityData;

import java.util.Map;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class MtopRegisterInitcontextRequest implements IMTOPDataObject{
	public String API_NAME = "mtop.havana.register.initcontext";
	public String VERSION = "1.0";
	public boolean NEED_ECODE = false;
	public boolean NEED_SESSION = false;
	
	public WSecurityData riskInfo;
	public Map<String, String> extra;
	public MemberRequestBase info;

	public MtopRegisterInitcontextRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
