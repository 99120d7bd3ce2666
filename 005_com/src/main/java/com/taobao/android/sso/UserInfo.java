/*
 * Plain public holder for one account's details: nick, SSO token, sharing app, account type, photo
 * URL and token timestamp.
 */
package com.taobao.android.sso;

import unnamed.ClassRefAnchor;

public class UserInfo {
	public String mNick;				/* account nick. */
	public String mSsoToken;			/* sso token. */
	public String mShareApp;
	public String mAccountType;
	public String mPhotoUrl;
	public long mTokenTimestamp;
	
	public UserInfo() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
