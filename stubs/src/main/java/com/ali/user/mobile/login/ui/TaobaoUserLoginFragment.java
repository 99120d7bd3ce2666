// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.os.Bundle;
import android.text.TextUtils;

import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.param.LoginParam;
import com.alibaba.fastjson.JSON;


/** The account login fragment; it starts from the login param it is given (after registration). */
public class TaobaoUserLoginFragment extends AliUserLoginFragment {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        String param = args == null ? null : args.getString("key_loginParam");
        if (!TextUtils.isEmpty(param)) {
            mLoginParam = JSON.parseObject(param, LoginParam.class);
            mLoginBusiness.isFromRegist = mLoginParam.isFromRegister;
            mLoginBusiness.utFromRegist = args.getBoolean("ut_from_register");
            mLoginBusiness.registAccount = mLoginParam.loginAccount;
        }
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.TAOBAO_ACCOUNT;
    }
}
