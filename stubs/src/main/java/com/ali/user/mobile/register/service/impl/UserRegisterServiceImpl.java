// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.register.service.impl;

import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.register.service.UserRegisterService;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.rpc.register.model.MobileCheckSMSRequest;
import com.ali.user.mobile.rpc.register.model.MobilePreCheckRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckMobileResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterCheckSMSResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterInitcontextResponseData;
import com.ali.user.mobile.rpc.register.model.MtopRegisterRequest;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponse;
import com.ali.user.mobile.rpc.register.model.MtopRegisterResponseData;
import com.ali.user.mobile.rpc.register.model.SetPasswordRequest;

/** Builds the register service's requests and sends them (off the main thread). */
public class UserRegisterServiceImpl implements UserRegisterService {
    private static final UserRegisterServiceImpl INSTANCE = new UserRegisterServiceImpl();

    public static UserRegisterServiceImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public MtopRegisterInitcontextResponseData initContext() {
        MtopRegisterInitcontextRequest request = new MtopRegisterInitcontextRequest();
        request.info = UserLoginServiceImpl.base(new MemberRequestBase());
        request.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
        return MTOPWrapper.getInstance().post(request, MtopRegisterInitcontextResponse.class);
    }

    @Override
    public MtopRegisterCheckMobileResponseData checkMobile(String sessionId, String countryCode, String mobileNum,
                                                           String imageCheckcode) {
        MtopRegisterCheckMobileRequest request = new MtopRegisterCheckMobileRequest();
        MobilePreCheckRequest info = UserLoginServiceImpl.base(new MobilePreCheckRequest());
        info.countryCode = countryCode;
        info.mobileNum = mobileNum;
        info.imageCheckcode = imageCheckcode;
        request.info = info;
        request.sessionId = sessionId;
        request.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
        return MTOPWrapper.getInstance().post(request, MtopRegisterCheckMobileResponse.class);
    }

    @Override
    public MtopRegisterCheckSMSResponseData verifySMSandMobileStatus(String sessionId, String smsCode) {
        MtopRegisterCheckSMSRequest request = new MtopRegisterCheckSMSRequest();
        MobileCheckSMSRequest info = UserLoginServiceImpl.base(new MobileCheckSMSRequest());
        info.checkcode = smsCode;
        request.info = info;
        request.sessionId = sessionId;
        request.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
        return MTOPWrapper.getInstance().post(request, MtopRegisterCheckSMSResponse.class);
    }

    @Override
    public MtopRegisterResponseData register(String sessionId, String password) {
        MtopRegisterRequest request = new MtopRegisterRequest();
        SetPasswordRequest info = UserLoginServiceImpl.base(new SetPasswordRequest());
        info.password = password;
        request.info = info;
        request.sessionId = sessionId;
        request.riskInfo = SecurityGuardManagerWraper.buildWSecurityData();
        return MTOPWrapper.getInstance().post(request, MtopRegisterResponse.class);
    }
}
