/*
 * Response wrapper for the account-center URL call; one MtopAccountCenterUrlResponseData sits in a
 * private field that setData stores and getData returns, and getData yields null until something
 * sets it.
 */
package com.ali.user.mobile.rpc.h5;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopAccountCenterUrlResponse extends BaseOutDo {
	
	private MtopAccountCenterUrlResponseData data;

	public MtopAccountCenterUrlResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
	
	@Override
	public MtopAccountCenterUrlResponseData getData() {
		return data;
	}
	
	public void setData(MtopAccountCenterUrlResponseData data) {
		this.data = data;
	}
}
