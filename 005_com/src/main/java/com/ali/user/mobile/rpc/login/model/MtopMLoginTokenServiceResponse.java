/*
 * Response wrapper for the token request; MtopMLoginTokenServiceResponseData is kept in one
 * private field, stored by setData and returned by getData, which gives null until set.
 */
package com.ali.user.mobile.rpc.login.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopMLoginTokenServiceResponse extends BaseOutDo {
	
	private MtopMLoginTokenServiceResponseData data;
	public MtopMLoginTokenServiceResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	@Override
	public MtopMLoginTokenServiceResponseData getData() {
		return data;
	}
	public void setData(MtopMLoginTokenServiceResponseData data) {
		this.data = data;
	}
}
