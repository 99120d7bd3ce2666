/*
 * Response wrapper for the password-recovery call, holding one MtopFoundPasswordResponseData that
 * setData stores and getData returns, null until set.
 */
package com.ali.user.mobile.rpc.h5;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopFoundPasswordResponse extends BaseOutDo {

	private MtopFoundPasswordResponseData data;

	public MtopFoundPasswordResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	@Override
	public MtopFoundPasswordResponseData getData() {
		return data;
	}

	public void setData(MtopFoundPasswordResponseData data) {
		this.data = data;
	}
}
