/*
 * Typed response wrapper for getWapLoginCookies that extends BaseOutDo and holds one
 * ComTaobaoMtopLoginGetWapLoginCookiesResponseData payload.
 */
package com.taobao.login4android.biz.getWapCookies.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginGetWapLoginCookiesResponse extends BaseOutDo {
    public ComTaobaoMtopLoginGetWapLoginCookiesResponse() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Returns the payload type itself instead of the base type. The value is null until setData
     * runs.
     */
    @Override // mtopsdk.mtop.domain.BaseOutDo
    public ComTaobaoMtopLoginGetWapLoginCookiesResponseData getData() {
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginGetWapLoginCookiesResponseData comTaobaoMtopLoginGetWapLoginCookiesResponseData) {
        this.data = comTaobaoMtopLoginGetWapLoginCookiesResponseData;
    }

    private ComTaobaoMtopLoginGetWapLoginCookiesResponseData data;
}
