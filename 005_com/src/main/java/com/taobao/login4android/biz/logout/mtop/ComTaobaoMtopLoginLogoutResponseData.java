/*
 * Empty payload type for the logout response; it declares no fields, so it carries no values.
 */
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLogoutResponseData implements IMTOPDataObject{
	
	public ComTaobaoMtopLoginLogoutResponseData() {
		super();
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

}
