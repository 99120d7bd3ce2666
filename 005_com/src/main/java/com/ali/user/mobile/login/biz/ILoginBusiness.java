/*
 * Contract for login operations: reloading the check code, logging in with a LoginParam, and
 * starting registration or password recovery from a Context. Password recovery can optionally be
 * given a login id.
 */
package com.ali.user.mobile.login.biz;

import android.content.Context;

import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.param.RegistParam;

import unnamed.ClassRefAnchor;

public interface ILoginBusiness {
	Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;
	
	public void reloadCheckCode();
	
	public void toRegist(Context context, RegistParam param);
	
	public void login(LoginParam param);
	
	public void toForgetPassword(Context context);
	
	public void toForgetPassword(Context context, String loginId);
}
