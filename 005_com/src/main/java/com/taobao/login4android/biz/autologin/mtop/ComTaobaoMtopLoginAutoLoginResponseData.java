/*
 * Payload of the autoLogin response, carrying one public LoginDataModel field, model, which stays
 * null until something assigns it.
 */
package com.taobao.login4android.biz.autologin.mtop;

import com.ali.user.mobile.rpc.autologin.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginAutoLoginResponseData implements IMTOPDataObject {
    public LoginDataModel model;

    public ComTaobaoMtopLoginAutoLoginResponseData() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
