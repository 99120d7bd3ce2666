/*
 * Typed image-check-code response body binding BaseMtopResponseData to CaptchaResult, so the
 * result carries the captcha URLs, flag and session id.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopRegisterImageCheckCodeResponseData extends BaseMtopResponseData<CaptchaResult>{

	public MtopRegisterImageCheckCodeResponseData() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
