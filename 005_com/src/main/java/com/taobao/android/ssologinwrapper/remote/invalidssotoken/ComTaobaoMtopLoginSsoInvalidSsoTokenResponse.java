/*
 * Typed reply for invalidSsoToken. It extends BaseOutDo and narrows getData's return type to the
 * empty payload class, which stays null until setData stores one.
 */
package com.taobao.android.ssologinwrapper.remote.invalidssotoken;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoInvalidSsoTokenResponse extends BaseOutDo{
    private ComTaobaoMtopLoginSsoInvalidSsoTokenResponseData data;

    public ComTaobaoMtopLoginSsoInvalidSsoTokenResponse() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
	public ComTaobaoMtopLoginSsoInvalidSsoTokenResponseData getData() {
		return data;
	}

	public void setData(ComTaobaoMtopLoginSsoInvalidSsoTokenResponseData data) {
		this.data = data;
	}
}
