/*
 * Adds a single url field to the base member request; every other field is inherited from
 * MemberRequestBase.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

import unnamed.ClassRefAnchor;

public class EmailVerifyRequest extends MemberRequestBase{
	public String url;

	public EmailVerifyRequest() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
