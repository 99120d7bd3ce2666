/*
 * Payload of a mockLogin response, which is a single LoginDataModel.
 */
package com.taobao.login4android.biz.easylogin.mtop;

import com.ali.user.mobile.rpc.autologin.LoginDataModel;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class ComTaobaoMtopLoginMockLoginResponseData implements IMTOPDataObject {
    /**
     * Public and unset by this class, so it stays null unless a caller or the response parser
     * fills it.
     */
    public LoginDataModel model;

    public ComTaobaoMtopLoginMockLoginResponseData() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
