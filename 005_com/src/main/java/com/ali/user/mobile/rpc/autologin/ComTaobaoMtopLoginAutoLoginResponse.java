/*
 * Typed reply to the auto-login call: the mtopsdk base output carries the rest, and getData is
 * overridden to return the payload set through setData, which is null until then.
 */
package com.ali.user.mobile.rpc.autologin;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginResponse extends BaseOutDo{
	private ComTaobaoMtopLoginAutoLoginResponseData data;

	public ComTaobaoMtopLoginAutoLoginResponse() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	@Override
	public ComTaobaoMtopLoginAutoLoginResponseData getData() {
		return data;
	}

	public void setData(ComTaobaoMtopLoginAutoLoginResponseData data) {
		this.data = data;
	}

}
