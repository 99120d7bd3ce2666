/*
 * Callback for the three choices on the confirmation view: confirm the login, cancel, or switch to
 * another account.
 */
package com.taobao.android.ssologinwrapper;

import unnamed.ClassRefAnchor;

/**
 * 用户点击登录、取消、切换账号登录时的回调，回到用户SSO登录的开发者UI
 */
public interface SsoLoginConfirmListener {

	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
	
	/**
	 * 通知用户点击了确认登录
	 */
	public void onFinished();
	/**
	 * 通知用户点击了取消
	 */
	public void onCanceled();
	/**
	 * 通知用户点击了切换账号登录
	 */
	public void onChangeAccountLogin();
}
