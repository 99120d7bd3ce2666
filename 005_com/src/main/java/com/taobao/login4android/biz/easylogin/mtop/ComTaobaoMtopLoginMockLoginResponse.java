/*
 * Typed response wrapper for mockLogin that extends mtopsdk's BaseOutDo and holds a single
 * ComTaobaoMtopLoginMockLoginResponseData payload.
 */
package com.taobao.login4android.biz.easylogin.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginMockLoginResponse extends BaseOutDo {
    public ComTaobaoMtopLoginMockLoginResponse() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Narrows the base return type, so callers get the payload class without a cast. It returns
     * null until setData is called.
     */
    @Override // mtopsdk.mtop.domain.BaseOutDo
    public ComTaobaoMtopLoginMockLoginResponseData getData() {
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginMockLoginResponseData comTaobaoMtopLoginMockLoginResponseData) {
        this.data = comTaobaoMtopLoginMockLoginResponseData;
    }

    private ComTaobaoMtopLoginMockLoginResponseData data;
}
