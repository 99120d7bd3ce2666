/*
 * Base member request extended with country code, mobile number, image check code and code type;
 * both the captcha-code and check-mobile registration requests carry it as info.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.login.model.MemberRequestBase;

import unnamed.ClassRefAnchor;

public class MobilePreCheckRequest extends MemberRequestBase{
	public String countryCode;
    public String mobileNum;
    public String imageCheckcode;
    public String codeType;

    public MobilePreCheckRequest() {
        // never runs; only references the class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
