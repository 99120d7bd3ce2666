/*
 * Response wrapper for the init-context call; its MtopRegisterInitcontextResponseData is held in a
 * private field, stored by setData and returned by getData, which gives null until set.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterInitcontextResponse extends BaseOutDo{
	
	private MtopRegisterInitcontextResponseData data;

	public MtopRegisterInitcontextResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public MtopRegisterInitcontextResponseData getData() {
		return data;
	}

	public void setData(MtopRegisterInitcontextResponseData data) {
		this.data = data;
	}
}
