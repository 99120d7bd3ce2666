/*
 * Payload of the register response, held in MtopRegisterResponseData, with havanaId, activeUrl and
 * token as plain public fields.
 */
package com.ali.user.mobile.rpc.register.model;

import mtopsdk.mtop.domain.IMTOPDataObject;

import unnamed.ClassRefAnchor;

public class RegisterResult implements IMTOPDataObject {
    public long havanaId;
    public String activeUrl;
    public String token;

    public RegisterResult() {
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
