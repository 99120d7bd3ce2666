// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.BaseFragmentActivity;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.ui.helper.FragmentHelper;
import com.ali.user.mobile.security.ui.R;
import com.alibaba.fastjson.JSON;
import com.taobao.login4android.login.LoginController;

/**
 * The login page: hosts the account-and-password fragment (a subclass may host another) in
 * R.id.loginContainer. It closes itself when a login succeeds; back from the other account kind's
 * fragment returns to the account fragment, else it tells the listeners that the login was cancelled.
 */
public class UserLoginActivity extends BaseFragmentActivity {
    protected FragmentManager mFragmentManager;
    protected LoginParam mLoginParam;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        isLoginObserver = true;
        if (DataProviderFactory.getApplicationContext() == null) {
            // opened before the host set the SDK up: its pages still need their app and login caller
            DataProviderFactory.getDataProvider().setContext(getApplicationContext());
            if (AliUserLogin.mLoginCaller == null) {
                AliUserLogin.mLoginCaller = LoginController.getInstance().new TaobaoLoginCaller();
            }
        }
        super.onCreate(savedInstanceState);
        mFragmentManager = getSupportFragmentManager();
        if (savedInstanceState == null) {
            openFragmentByAppId(getIntent());
        }
        // the fragment is added when the activity starts, into this container
        setContentView(R.layout.user_login_fragment);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        openFragmentByAppId(intent);
    }

    /** Shows the account login fragment, handing on the login param of the intent as JSON text. */
    protected void openFragmentByAppId(Intent intent) {
        Fragment previous = mFragmentManager.findFragmentByTag("aliuser_taobao_login");
        if (previous != null) {
            mFragmentManager.beginTransaction().remove(previous).commitAllowingStateLoss();
        }
        Fragment fragment = TaobaoUserLoginFragment_.builder().build();
        String param = intent == null ? null : intent.getStringExtra("key_loginParam");
        if (!TextUtils.isEmpty(param)) {
            mLoginParam = JSON.parseObject(param, LoginParam.class);
            fragment.getArguments().putString("key_loginParam", param);
            fragment.getArguments().putBoolean("ut_from_register", intent.getBooleanExtra("ut_from_register", false));
        }
        mFragmentManager.beginTransaction().add(R.id.loginContainer, fragment, "aliuser_taobao_login")
                .commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Fragment fragment = mFragmentManager.findFragmentById(R.id.loginContainer);
        if (fragment != null && fragment.isVisible()) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onBackPressed() {
        Fragment other = mFragmentManager.findFragmentByTag("aliuser_alipay_login");
        if (other != null && other.isVisible()) {
            mFragmentManager.beginTransaction().hide(other).commit();
            FragmentHelper.switchTaobaoFragment(mFragmentManager);
            return;
        }
        LocalBroadcastManager.getInstance(getApplicationContext())
                .sendBroadcast(new Intent("com.ali.user.sdk.login.CANCEL"));
        dismissProgressDialog();
        finish();
    }

    public LoginParam getLoginParam() {
        return mLoginParam;
    }

    public void setLoginParam(LoginParam loginParam) {
        mLoginParam = loginParam;
    }
}
