/*
 * Typed login response body that binds BaseMtopResponseData to LoginReturnData and adds no fields
 * of its own.
 */
package com.ali.user.mobile.rpc.login.model;

import com.ali.user.mobile.rpc.BaseMtopResponseData;

import unnamed.ClassRefAnchor;

public class MtopMloginServiceLoginResponseData extends BaseMtopResponseData<LoginReturnData> {
    public MtopMloginServiceLoginResponseData() {
        // never runs; only references the class
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
}
