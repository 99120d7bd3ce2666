/*
 * Payload of a loginByKey response, which is a single LoginDataModel.
 */
package com.taobao.login4android.biz.loginByKey.mtop;

import com.ali.user.mobile.rpc.autologin.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginLoginByKeyResponseData implements IMTOPDataObject {
    /**
     * Public and never set by this class, so it stays null unless filled from outside.
     */
    public LoginDataModel model;

    public ComTaobaoMtopLoginLoginByKeyResponseData() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
