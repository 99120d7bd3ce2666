/*
 * Response wrapper for the image check code call; its MtopRegisterImageCheckCodeResponseData,
 * whose result is a CaptchaResult, is stored by setData and returned by getData, null until set.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterImageCheckCodeResponse extends BaseOutDo{
	
	private MtopRegisterImageCheckCodeResponseData data;

	public MtopRegisterImageCheckCodeResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public MtopRegisterImageCheckCodeResponseData getData() {
		return data;
	}

	public void setData(MtopRegisterImageCheckCodeResponseData data) {
		this.data = data;
	}
}
