// Stand-in for the account sign-in SDK: only the members this project calls.
package com.alipay.aliusergw.biz.shared.processer.register.vo;

import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;

/** The RPC gateway's answer to a registration: the register service's answer. */
public class RegisterRes extends MtopRegisterResponseData {
    public static RegisterRes of(MtopRegisterResponseData data) {
        RegisterRes res = null;
        if (data != null) {
            res = new RegisterRes();
            res.code = data.code;
            res.message = data.message;
            res.actionType = data.actionType;
            res.codeGroup = data.codeGroup;
            res.success = data.success;
            res.returnValue = data.returnValue;
        }
        return res;
    }
}
