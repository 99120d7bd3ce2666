package com.taobao.android.sso;

import unnamed.ClassRefAnchor;

public interface SsoStatesChangedListener {
	
	/**
	 * Interface fields are implicitly public static final; the condition is always true, so this
	 * always holds String.class.
	 */
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
	
	/*-
	 * @methodName : onSsoLogin
	 * @Description : notified when an SSO account has logged in.
	 */
	void onSsoLogin(String nick, String sid);
	
	/*-
	 * @methodName : onSsoLogout
	 * @Description : notified when the current SSO account has logged out.
	 */
	void onSsoLogout(String nick, String sid);
}
