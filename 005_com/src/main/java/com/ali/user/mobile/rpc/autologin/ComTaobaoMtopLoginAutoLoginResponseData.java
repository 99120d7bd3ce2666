/*
 * Payload of the auto-login reply, holding only the login model, which is null until set.
 */
package com.ali.user.mobile.rpc.autologin;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginResponseData implements IMTOPDataObject{
	public LoginDataModel model;

	public ComTaobaoMtopLoginAutoLoginResponseData() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
