package com.ali.user.mobile.login.service;

import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceBindAndLoginResponseData;
import com.ali.user.mobile.rpc.bind.MtopMloginServiceTryBindLoginResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMLoginTokenServiceResponseData;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;

import com.alipay.aliusergw.biz.shared.processer.bind.AccountBindRes;

import java.util.Map;

/**
 * 登陆相关服务。
 */
public interface UserLoginService {
	
	/**
	 * Key under which an H5 query string travels; the value is fixed here and shared by every
	 * implementation of this interface.
	 */
	public static final String H5_QUERY_STRING ="aliusersdk_h5querystring";

    /**
     * @param loginParam 登录信息
     * @return MtopMloginServiceLoginResponseData
     */
    public MtopMloginServiceLoginResponseData easyLogin(LoginParam loginParam);

    /**
     * 通过token的方式登录
     */
    public MtopMloginServiceLoginResponseData loginByToken(
            LoginParam loginParam);

    /**
     * Takes the same LoginParam as the other login calls and returns the same response type, so
     * callers can handle every result alike.
     */
    public MtopMloginServiceLoginResponseData unifyLoginWithTaobaoGW(
            LoginParam loginParam);

    /**
     * SSO登录.
     * @param loginParam 登录相关参数
     * @return MtopMloginServiceLoginResponseData
     */
    public MtopMloginServiceLoginResponseData unifySsoTokenLogin(LoginParam loginParam);

    /**
     * @param loginId
     * @param loginParam
     * @return MtopMloginServiceTryBindLoginResponseData
     */
    public MtopMloginServiceTryBindLoginResponseData asoTryBind(String loginId, LoginParam loginParam);

    /**
    * @param loginId
    * @param loginParam
    * @return MtopMloginServiceBindAndLoginResponseData
    */
    public MtopMloginServiceBindAndLoginResponseData asoBindAndLogin(String loginId,
                                                                     LoginParam loginParam);

    /**
     * 获取token
     * @param appKey
     * @param scene
     * @param extParam
     * @return MtopMLoginTokenServiceResponseData
     */
    public MtopMLoginTokenServiceResponseData applyToken(String appKey, String scene, Map<String, String> extParam);

    /**
     * Binds the account with this password to the signed-in user (the bind pages' call).
     */
    public AccountBindRes bindingAccount(String account, String password);
}
