/*
 * Response wrapper for the logout call that extends BaseOutDo and narrows getData to return
 * ComTaobaoMtopLoginLogoutResponseData, so callers need no cast.
 */
package com.taobao.login4android.biz.logout.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLogoutResponse extends BaseOutDo {

	private ComTaobaoMtopLoginLogoutResponseData data;

	public ComTaobaoMtopLoginLogoutResponse() {
		if (Boolean.FALSE) {
			String.valueOf(ClassRefAnchor.class);
		}
	}

	/* (non-Javadoc)
	 * @see mtopsdk.mtop.domain.BaseOutDo#getData()
	 */
	@Override
	public ComTaobaoMtopLoginLogoutResponseData getData() {
		// Returns null until setData has been called.
		return data;
	}

	public void setData(ComTaobaoMtopLoginLogoutResponseData data) {
		this.data = data;
	}
}
