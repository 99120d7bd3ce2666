/*
 * One process's pid, uid and reported tokens, each mapped to its expiry time in milliseconds.
 */
package com.taobao.android.sso.internal;

import android.util.SparseArray;

import unnamed.ClassRefAnchor;

public class TokenInfo {
	public SparseArray<Long> mTokens;
	public int mPid;
	public int mUid;
	
	public TokenInfo() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
		mTokens = new SparseArray<Long>();
	}
}
