/*
 * Typed init-context response body binding BaseMtopResponseData to CountryCodeContextResult, which
 * holds the session id and grouped country codes.
 */
package com.ali.user.mobile.rpc.register.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopRegisterInitcontextResponseData extends BaseMtopResponseData<CountryCodeContextResult>{

	public MtopRegisterInitcontextResponseData() {
		// never runs; only references the class
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}
}
