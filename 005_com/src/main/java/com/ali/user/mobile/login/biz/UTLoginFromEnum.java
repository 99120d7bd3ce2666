/*
 * Three login-source values whose ordinals follow their declaration order: login, mobileReg,
 * emailReg.
 */
package com.ali.user.mobile.login.biz;

import unnamed.ClassRefAnchor;

public enum UTLoginFromEnum {
    login,
    mobileReg,
    emailReg;
    private UTLoginFromEnum() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
