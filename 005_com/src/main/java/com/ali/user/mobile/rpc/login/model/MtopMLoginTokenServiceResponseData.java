/*
 * Typed response body for the token call, binding BaseMtopResponseData to MLoginTokenReturnValue;
 * it adds no fields of its own.
 */
package com.ali.user.mobile.rpc.login.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopMLoginTokenServiceResponseData extends
		BaseMtopResponseData<MLoginTokenReturnValue>{

	public MtopMLoginTokenServiceResponseData() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
