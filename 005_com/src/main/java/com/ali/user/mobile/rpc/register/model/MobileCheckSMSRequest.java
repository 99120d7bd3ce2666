/*
 * Base member request plus the checkcode entered for SMS checking; MtopRegisterCheckSMSRequest
 * carries it in its info field.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

import unnamed.ClassRefAnchor;

public class MobileCheckSMSRequest extends MemberRequestBase{
	public String checkcode;

	public MobileCheckSMSRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
