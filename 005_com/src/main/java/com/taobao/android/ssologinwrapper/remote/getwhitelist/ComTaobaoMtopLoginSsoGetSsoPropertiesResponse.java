/*
 * Typed reply for getSsoProperties. It extends BaseOutDo and narrows getData's return type to the
 * properties payload, which stays null until setData stores one.
 */
package com.taobao.android.ssologinwrapper.remote.getwhitelist;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginSsoGetSsoPropertiesResponse extends BaseOutDo{
    private ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData data;

    public ComTaobaoMtopLoginSsoGetSsoPropertiesResponse() {
        // never runs; only keeps a reference to ClassRefAnchor
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * The covariant return type gives callers the white list and settings without a cast.
     */
    @Override
	public ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData getData() {
		return data;
	}

	public void setData(ComTaobaoMtopLoginSsoGetSsoPropertiesResponseData data) {
		this.data = data;
	}
}
