/*
 * Subclass of AuthenticationService declaring no members of its own beyond a constructor.
 */
package com.taobao.android.sso.internal;

import unnamed.ClassRefAnchor;

public class AlipayAuthenticationService extends AuthenticationService {
	
	public AlipayAuthenticationService() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
