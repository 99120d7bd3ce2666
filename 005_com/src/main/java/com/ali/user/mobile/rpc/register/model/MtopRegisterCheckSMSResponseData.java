/*
 * Typed SMS-check response body binding BaseMtopResponseData to RegisterReturnValue, with no
 * fields of its own.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopRegisterCheckSMSResponseData extends BaseMtopResponseData<RegisterReturnValue>{
	public MtopRegisterCheckSMSResponseData() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
