// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.service.impl;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.service.UserLoginService;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.bind.BindAndLoginRequest;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginRequest;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponse;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponseData;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginRequest;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponse;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponseData;
import com.ali.user.mobile.rpc.bind.TryBindLoginRequest;
import com.ali.user.mobile.rpc.login.model.ApplyTokenRequest;
import com.ali.user.mobile.rpc.login.model.MemberRequestBase;
import com.ali.user.mobile.rpc.login.model.MtopEasyLoginServiceLoginRequest;
import com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceRequest;
import com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceResponse;
import com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginRequest;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponse;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceTokenLoginRequest;
import com.ali.user.mobile.rpc.login.model.PasswordLoginRequest;
import com.ali.user.mobile.rpc.login.model.TokenLoginRequest;
import com.ali.user.mobile.rpc.login.model.UnifySsoTokenLoginRequest;

import com.alipay.aliusergw.biz.shared.processer.bind.AccountBindRes;

import java.util.Map;

import mtopsdk.mtop.intf.Mtop;

/** Builds the sign-in service's requests from a LoginParam and sends them (off the main thread). */
public class UserLoginServiceImpl implements UserLoginService {
    private static final UserLoginServiceImpl INSTANCE = new UserLoginServiceImpl();

    public static UserLoginServiceImpl getInstance() {
        return INSTANCE;
    }

    /** Fills the fields every request carries. */
    public static <T extends MemberRequestBase> T base(T request) {
        request.appName = DataProviderFactory.getDataProvider().getAppkey();
        request.ttid = DataProviderFactory.getDataProvider().getTTID();
        request.deviceId = DataProviderFactory.getDataProvider().getDeviceId();
        request.t = System.currentTimeMillis();
        return request;
    }

    private static <T extends PasswordLoginRequest> T password(T info, LoginParam param) {
        base(info);
        info.loginId = param.loginAccount;
        info.password = param.loginPassword;
        info.checkCode = param.checkCode;
        info.checkCodeId = param.checkCodeId;
        info.loginType = param.loginType;
        info.token = param.token;
        info.scene = param.scene;
        info.deviceTokenKey = param.deviceTokenKey;
        return info;
    }

    private static TokenLoginRequest token(LoginParam param) {
        TokenLoginRequest info = base(new TokenLoginRequest());
        info.token = param.token;
        info.tokenType = param.tokenType;
        info.scene = param.scene;
        info.loginId = param.loginAccount;
        return info;
    }

    @Override
    public MtopMloginServiceLoginResponseData easyLogin(LoginParam loginParam) {
        MtopEasyLoginServiceLoginRequest request = new MtopEasyLoginServiceLoginRequest();
        request.loginInfo = password(new PasswordLoginRequest(), loginParam);
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceLoginResponse.class);
    }

    @Override
    public MtopMloginServiceLoginResponseData loginByToken(LoginParam loginParam) {
        MtopMloginServiceTokenLoginRequest request = new MtopMloginServiceTokenLoginRequest();
        request.tokenInfo = token(loginParam);
        request.ext = loginParam.externParams;
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceLoginResponse.class);
    }

    @Override
    public MtopMloginServiceLoginResponseData unifyLoginWithTaobaoGW(LoginParam loginParam) {
        MtopMloginServiceLoginRequest request = new MtopMloginServiceLoginRequest();
        request.loginInfo = password(new PasswordLoginRequest(), loginParam);
        request.ext = loginParam.externParams;
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceLoginResponse.class);
    }

    @Override
    public MtopMloginServiceLoginResponseData unifySsoTokenLogin(LoginParam loginParam) {
        UnifySsoTokenLoginRequest request = new UnifySsoTokenLoginRequest();
        request.tokenInfo = token(loginParam);
        request.ext = loginParam.externParams;
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceLoginResponse.class);
    }

    @Override
    public MtopMloginServiceTryBindLoginResponseData asoTryBind(String loginId, LoginParam loginParam) {
        MtopMloginServiceTryBindLoginRequest request = new MtopMloginServiceTryBindLoginRequest();
        TryBindLoginRequest info = password(new TryBindLoginRequest(), loginParam);
        info.externalAccount = loginId;
        request.loginInfo = info;
        request.ext = loginParam.externParams;
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceTryBindLoginResponse.class);
    }

    @Override
    public MtopMloginServiceBindAndLoginResponseData asoBindAndLogin(String loginId, LoginParam loginParam) {
        MtopMloginServiceBindAndLoginRequest request = new MtopMloginServiceBindAndLoginRequest();
        BindAndLoginRequest info = password(new BindAndLoginRequest(), loginParam);
        info.externalAccount = loginId;
        request.loginInfo = info;
        request.ext = loginParam.externParams;
        return MTOPWrapper.getInstance().post(request, MtopMloginServiceBindAndLoginResponse.class);
    }

    @Override
    public AccountBindRes bindingAccount(String account, String password) {
        LoginParam param = new LoginParam();
        param.loginAccount = account;
        param.loginPassword = password;
        MtopMloginServiceBindAndLoginResponseData data = asoBindAndLogin(Mtop.instance(null).getUserId(), param);
        AccountBindRes res = new AccountBindRes();
        res.success = data != null && "SUCCESS".equals(data.actionType);
        res.message = data == null ? null : data.message;
        res.resultCode = data == null ? null : String.valueOf(data.code);
        res.bindAccount = account;
        return res;
    }

    @Override
    public MtopMLoginTokenServiceResponseData applyToken(String appKey, String scene, Map<String, String> extParam) {
        MtopMLoginTokenServiceRequest request = new MtopMLoginTokenServiceRequest();
        ApplyTokenRequest info = base(new ApplyTokenRequest());
        info.appKey = appKey;
        info.scene = scene;
        info.extParam = extParam;
        request.request = info;
        request.ext = extParam;
        return MTOPWrapper.getInstance().post(request, MtopMLoginTokenServiceResponse.class);
    }
}
