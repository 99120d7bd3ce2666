// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.service;

import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;

/** Registration by SMS: open a register session, check the phone, check its SMS code, set the password. */
public interface UserRegisterService {
    MtopRegisterInitcontextResponseData initContext();

    MtopRegisterCheckMobileResponseData checkMobile(String sessionId, String countryCode, String mobileNum, String imageCheckcode);

    MtopRegisterCheckSMSResponseData verifySMSandMobileStatus(String sessionId, String smsCode);

    MtopRegisterResponseData register(String sessionId, String password);
}
