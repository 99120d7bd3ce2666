/*
 * Declares three entry points: login, given a flag for whether the session changed, and two
 * navigations that need a Context, one to registration with a RegistParam and one to password
 * recovery.
 */
package com.ali.user.mobile.login.handler;

import android.content.Context;

import com.ali.user.mobile.register.param.RegistParam;

import unnamed.ClassRefAnchor;

public interface CommonLoginHandler {
    Class _inject_field__ = Boolean.TRUE.booleanValue() ? String.class : ClassRefAnchor.class;

    void login(boolean sessionChanged);

    /**
     * to register
     */
    void toRegist(Context context, RegistParam param);

    /**
     * to forget password
     */
    void toForgetPassword(Context context);

}
