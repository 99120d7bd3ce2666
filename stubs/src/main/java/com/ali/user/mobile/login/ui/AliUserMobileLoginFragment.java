// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.ui.BaseFragment;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.login.presenter.FingerPrintLoginPresenter;
import com.ali.user.mobile.login.service.impl.FingerprintLoginServiceImpl;
import com.ali.user.mobile.login.service.impl.UserLoginServiceImpl;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.sms.service.impl.ClientSMSServiceImpl;
import com.alipay.aliusergw.biz.shared.processer.sms.SmsGwRes;
import com.taobao.login4android.login.LoginController;

import unnamed.BackgroundExecutor;
import unnamed.ResourceIds;

/**
 * Login by SMS: the phone number gets a check code (the SMS gateway), and the right code signs
 * the phone's account in (the gateway answers a login token for it). The page offers fingerprint
 * login when it is set on this phone.
 */
public class AliUserMobileLoginFragment extends BaseFragment implements View.OnClickListener {
    protected TextView mRegionTV;
    protected EditText mMobileET;
    protected EditText mSmsCodeET;
    protected TextView mSendSmsCodeBtn;
    protected TextView mLoginBtn;
    /** Whether numbers of other regions may sign in (the region can be chosen). */
    protected boolean snsSupportOverSeaMobile;
    private final Handler main = new Handler(Looper.getMainLooper());

    @Override
    protected int getLayoutContent() {
        return ResourceIds.Layout.aliuser_fragment_mobile_login;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutContent(), container, false);
        initViews(view);
        return view;
    }

    @Override
    public void initViews(View view) {
        mRegionTV = (TextView) view.findViewById(ResourceIds.ViewIds.aliuser_region_tv);
        mMobileET = (EditText) view.findViewById(ResourceIds.ViewIds.aliuser_login_mobile_et);
        mSmsCodeET = (EditText) view.findViewById(ResourceIds.ViewIds.aliuser_register_sms_code_et);
        mSendSmsCodeBtn = (TextView) view.findViewById(ResourceIds.ViewIds.aliuser_login_send_smscode_btn);
        mLoginBtn = (TextView) view.findViewById(ResourceIds.ViewIds.aliuser_login_login_btn);
        mSendSmsCodeBtn.setOnClickListener(this);
        mLoginBtn.setOnClickListener(this);
        showFingerprintLogin();
    }

    protected String getSpm() {
        return "";
    }

    protected String getSmsCodeSpm() {
        return "";
    }

    protected String getLoginSpm() {
        return "";
    }

    /** Offers fingerprint login over the page when it is set on this phone. */
    public void showFingerprintLogin() {
        if (FingerprintLoginServiceImpl.getInstance().isFingerprintLoginSet() && mFragmentManager != null) {
            FingerPrintLoginFragment.newLoginInstance(new FingerPrintLoginPresenter()).show(mFragmentManager, "fingerprint");
        }
    }

    @Override
    public void onClick(View v) {
        final String mobile = mMobileET.getText().toString().trim();
        final String code = mSmsCodeET.getText().toString().trim();
        if (TextUtils.isEmpty(mobile) || v == mLoginBtn && TextUtils.isEmpty(code)) {
            toast(getString(ResourceIds.StringIds.aliuser_login_mobile_verify_hint), 3000);
            return;
        }
        final boolean send = v == mSendSmsCodeBtn;
        BackgroundExecutor.execute(new Runnable() {
            @Override
            public void run() {
                final SmsGwRes res = send ? new ClientSMSServiceImpl().sendSms(null, mobile, "login")
                        : new ClientSMSServiceImpl().verifySms(mobile, code);
                final MtopMloginServiceLoginResponseData login = !send && res != null && res.success
                        ? loginByToken(mobile, res.token) : null;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        afterCall(send, res, login);
                    }
                });
            }
        });
    }

    private static MtopMloginServiceLoginResponseData loginByToken(String mobile, String token) {
        LoginParam param = new LoginParam();
        param.loginAccount = mobile;
        param.token = token;
        return UserLoginServiceImpl.getInstance().loginByToken(param);
    }

    private void afterCall(boolean send, SmsGwRes res, MtopMloginServiceLoginResponseData login) {
        if (res == null || !res.success) {
            toast(res == null ? getString(ResourceIds.StringIds.aliuser_network_error) : res.message, 3000);
        } else if (send) {
            mSendSmsCodeBtn.setEnabled(false);
        } else if (login == null || !"SUCCESS".equals(login.actionType)) {
            toast(login == null ? getString(ResourceIds.StringIds.aliuser_network_error) : login.message, 3000);
        } else {
            if (AliUserLogin.mLoginCaller == null) {
                AliUserLogin.mLoginCaller = LoginController.getInstance().new TaobaoLoginCaller();
            }
            AliUserLogin.mLoginCaller.filterLogin(login, new NotifyFinishCaller() {
                @Override
                public void notifyPacelable(android.os.Parcelable returnParcelable) {
                    LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext())
                            .sendBroadcast(new Intent("com.ali.user.sdk.login.SUCCESS"));
                }
            });
        }
    }
}
