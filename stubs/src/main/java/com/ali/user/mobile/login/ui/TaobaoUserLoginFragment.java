// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.helper.FragmentHelper;
import com.ali.user.mobile.security.ui.R;
import com.ali.user.mobile.webview.WebViewActivity;
import com.alibaba.fastjson.JSON;


/**
 * The account login fragment; it starts from the login param it is given (after registration).
 * 其他账号 switches to the other account kind's login fragment, 帮助 opens the help page, as
 * AlipayUserLoginFragment does for its side.
 */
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
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.switchLogin) {
            mFragmentManager.beginTransaction().hide(this).commit();
            FragmentHelper.switchAlipayDefault(mFragmentManager);
        } else if (id == R.id.title_bar_right_button) {
            String url = "https://help.example/pocket/visitorServicePortal.htm?from=n_signin_taobao";
            if (!TextUtils.isEmpty(getAccount())) {
                url = url + "&bizUserName=" + Uri.encode(getAccount());
            }
            startActivity(new Intent(mAttachedActivity, WebViewActivity.class).putExtra("UrlKey", url));
        }
    }

    @Override
    public LoginType getLoginType() {
        return LoginType.TAOBAO_ACCOUNT;
    }
}
