package com.ali.user.mobile.rpc.h5;

import unnamed.ClassRefAnchor;

/**
 * Holds three strings, and every field starts null.
 */
public class TrustFoundPasswordResult {
	public String passwordFindUrl; //密码找回的url
	public String mobileLoginUrl;
	public String secMobile;

	public TrustFoundPasswordResult() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
