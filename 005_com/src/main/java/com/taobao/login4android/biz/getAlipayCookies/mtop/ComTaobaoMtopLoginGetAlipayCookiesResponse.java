/*
 * Typed response wrapper for getAlipayCookies that extends BaseOutDo and holds one
 * ComTaobaoMtopLoginGetAlipayCookiesResponseData payload.
 */
package com.taobao.login4android.biz.getAlipayCookies.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetAlipayCookiesResponse extends BaseOutDo {
    public ComTaobaoMtopLoginGetAlipayCookiesResponse() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Covariant override, so callers receive the payload type directly. It returns null until
     * setData has stored a value.
     */
    @Override // mtopsdk.mtop.domain.BaseOutDo
    public ComTaobaoMtopLoginGetAlipayCookiesResponseData getData() {
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginGetAlipayCookiesResponseData comTaobaoMtopLoginGetAlipayCookiesResponseData) {
        this.data = comTaobaoMtopLoginGetAlipayCookiesResponseData;
    }

    private ComTaobaoMtopLoginGetAlipayCookiesResponseData data;
}
