/*
 * Output object for the autoLogin call that holds one data payload. getData overrides BaseOutDo's
 * getData with the narrower ComTaobaoMtopLoginAutoLoginResponseData type.
 */
package com.taobao.login4android.biz.autologin.mtop;

import mtopsdk.mtop.domain.BaseOutDo;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginResponse extends BaseOutDo {
    private ComTaobaoMtopLoginAutoLoginResponseData data;

    public ComTaobaoMtopLoginAutoLoginResponse() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }

    @Override
    public ComTaobaoMtopLoginAutoLoginResponseData getData() {
        return this.data;
    }

    public void setData(ComTaobaoMtopLoginAutoLoginResponseData data) {
        this.data = data;
    }
}
