/*
 * Typed reply for getSsoViewInfo. It extends BaseOutDo and narrows getData's return type to the
 * view-info payload, which stays null until setData stores one.
 */
package com.taobao.android.ssologinwrapper.remote.getssoviewinfo;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoViewInfoResponse extends BaseOutDo
{
    private ComTaobaoMtopLoginSsoGetSsoViewInfoResponseData data;

    public ComTaobaoMtopLoginSsoGetSsoViewInfoResponse() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * The covariant return type lets callers read accountName and logo without a cast.
     */
    @Override
	public ComTaobaoMtopLoginSsoGetSsoViewInfoResponseData getData() {
		return data;
	}

	public void setData(ComTaobaoMtopLoginSsoGetSsoViewInfoResponseData data) {
		this.data = data;
	}
}
