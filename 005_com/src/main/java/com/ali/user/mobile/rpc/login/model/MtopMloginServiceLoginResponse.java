/*
 * Response wrapper for the login call, holding one MtopMloginServiceLoginResponseData in a private
 * field that setData stores and getData returns; getData gives null until set.
 */
package com.ali.user.mobile.rpc.login.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceLoginResponse extends BaseOutDo {
	
	private MtopMloginServiceLoginResponseData data;

	public MtopMloginServiceLoginResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public MtopMloginServiceLoginResponseData getData() {
		return data;
	}

	public void setData(MtopMloginServiceLoginResponseData data) {
		this.data = data;
	}

}
