/*
 * Response wrapper for loginByKey that extends BaseOutDo around a
 * ComTaobaoMtopLoginLoginByKeyResponseData payload.
 */
package com.taobao.login4android.biz.loginByKey.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLoginByKeyResponse extends BaseOutDo {
    public ComTaobaoMtopLoginLoginByKeyResponse() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    /**
     * Unlike the other responses, it returns Object, so callers must cast. No setter is declared,
     * so nothing in this class assigns the field.
     */
    @Override // mtopsdk.mtop.domain.BaseOutDo
    public Object getData() {
        return this.data;
    }

    private ComTaobaoMtopLoginLoginByKeyResponseData data;
}
