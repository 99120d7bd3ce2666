/*
 * Response wrapper for the mobile check, holding MtopRegisterCheckMobileResponseData in a private
 * field that setData stores and getData returns; getData yields null until set.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterCheckMobileResponse extends BaseOutDo{
	
	private MtopRegisterCheckMobileResponseData data;

	public MtopRegisterCheckMobileResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public MtopRegisterCheckMobileResponseData getData() {
		return data;
	}

	public void setData(MtopRegisterCheckMobileResponseData data) {
		this.data = data;
	}
	
}
