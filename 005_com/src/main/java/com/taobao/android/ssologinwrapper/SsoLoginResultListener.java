/*
 * Result callback for SsoLoginWrapper.loginWithType. onSsoLoginClicked delivers the chosen
 * UserInfo, and onConfirmUIShowed lets the caller restyle or replace the confirmation view.
 * onFailedResult receives a reason string such as the constants declared here.
 */
package com.taobao.android.ssologinwrapper;

import com.taobao.android.sso.UserInfo;

import unnamed.ClassRefAnchor;

/**
 * {@link SsoLoginWrapper#loginWithType(String, boolean, android.content.Context, SsoLoginResultListener)}的回调接口
 * 用户判定：用户直接点击了登录、用户点击取消、用户主动切换到自己登录、用户无SSO信息
 */
public interface SsoLoginResultListener {

	/**
	 * loginWithType passes this when no stored entry has the requested account type and the
	 * nickname lookup does not succeed.
	 */
	public final static String NO_ACCOUNT_MATCHED = "sso:no_acount_matched";

	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

	/**
	 * 使用用户指定的SSO信息登录
	 */
	public void onSsoLoginClicked(UserInfo userInfo);

	/**
	 * 当显示SSO登录确认框后回调，给开发者换肤使用
	 */
	public SsoLoginConfirmView onConfirmUIShowed(SsoLoginConfirmView confirmView);
	
	/**
	 * 取消的标示，当用户点击了取消，或者点击了切换用户登录，会回调这个接口
	 */
	public static final String CANCEL_CLICKED = "sso:cancel_clicked";
	
	/**
	 * 标示用户点击切换用户登录
	 */
	public static final String CHANGE_ACCOUNT_LOGIN = "sso:change_account_login";
	
	/**
	 * SSO登录如果没有任何账户信息的时候调用
	 * @param msg 可以取值为：用户点击了取消、用户点击了切换用户登录
	 */
	public void onFailedResult(String msg);

}
