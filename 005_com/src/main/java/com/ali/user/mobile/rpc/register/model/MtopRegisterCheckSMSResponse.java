/*
 * Response wrapper for the SMS check: one MtopRegisterCheckSMSResponseData, stored by setData and
 * returned by getData, which gives null until something sets it.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class MtopRegisterCheckSMSResponse extends BaseOutDo{
	
	private MtopRegisterCheckSMSResponseData data;

	public MtopRegisterCheckSMSResponse() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public MtopRegisterCheckSMSResponseData getData() {
		return data;
	}

	public void setData(MtopRegisterCheckSMSResponseData data) {
		this.data = data;
	}
}
