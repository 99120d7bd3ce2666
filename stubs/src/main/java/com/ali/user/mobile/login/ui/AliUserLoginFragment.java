// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.NotifyFinishCaller;
import com.ali.user.mobile.login.history.LoginHistory;
import com.ali.user.mobile.login.param.LoginParam;
import com.ali.user.mobile.register.param.RegistParam;
import com.ali.user.mobile.rpc.login.model.MtopMloginServiceLoginResponseData;
import com.ali.user.mobile.security.ui.R;
import com.taobao.login4android.login.LoginController;

import java.util.ArrayList;
import java.util.List;

/**
 * The account-and-password login page: the account field offers the accounts of this login type
 * typed here before (read in the background, then set on the UI thread by the generated
 * subclass); the login button sends the typed account and password through LoginBusiness; a
 * success is handed to the login caller, which keeps the session.
 */
public abstract class AliUserLoginFragment extends WithObserverLoginFragment {
    protected List<LoginHistory> mRecentAccounts = new ArrayList<LoginHistory>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mHistoryManager = LoginHistoryOperater.getInstance();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        if (mLoginParam != null && !TextUtils.isEmpty(mLoginParam.loginAccount)) {
            mAccountInputView.setText(mLoginParam.loginAccount);
        }
        mLoginCheckCodeGetter.setVisibility(View.GONE);
        mHasNullChecker.validate();
        readRecentHistory();
    }

    /** Reads the accounts signed in before (in the background in the generated subclass). */
    public void readRecentHistory() {
        mRecentAccounts = mHistoryManager.getHistories(getLoginType().getType());
        setRecentList();
    }

    /** Offers the accounts read in the account field. */
    public void setRecentList() {
        if (mAccountInputView == null || getActivity() == null) {
            return;
        }
        mAccountInputView.setAdapter(new ArrayAdapter<LoginHistory>(getActivity(),
                android.R.layout.simple_dropdown_item_1line, new ArrayList<LoginHistory>(mRecentAccounts)));
    }

    /** Puts the last account signed in into the account field. */
    public void notifyChange(LoginHistory lastLoginAccount) {
        if (lastLoginAccount != null && mAccountInputView != null) {
            mAccountInputView.setText(lastLoginAccount.loginAccount);
        }
    }

    /** Forgets an account of the history. */
    public void deleteAccount(LoginHistory account) {
        mHistoryManager.delete(account);
        mRecentAccounts.remove(account);
        setRecentList();
    }

    /** The account typed (or picked from the history). */
    public String getAccount() {
        return mAccountInputView == null ? null : mAccountInputView.getText().toString().trim();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.loginButton) {
            login();
        } else if (id == R.id.loginFindPwd) {
            mLoginBusiness.toForgetPassword(mAttachedActivity, getAccount());
        } else if (id == R.id.registNewUser) {
            RegistParam registParam = new RegistParam();
            registParam.registAccount = getAccount();
            mLoginBusiness.toRegist(mAttachedActivity, registParam);
        } else if (id == R.id.title_bar_back_button) {
            mAttachedActivity.onBackPressed();
        }
    }

    /** Sends the typed account and password (and check code when one is asked for). */
    protected void login() {
        if (mLoginParam == null) {
            mLoginParam = new LoginParam();
        }
        mLoginParam.loginAccount = getAccount();
        mLoginParam.loginPassword = mPasswordInput.getText().toString();
        mLoginParam.loginType = getLoginType().getType();
        if (mLoginCheckCodeGetter.getVisibility() == View.VISIBLE) {
            mLoginParam.checkCode = mCheckCodeInput.getText().toString();
        }
        mLoginBusiness.mClickStartTime = System.currentTimeMillis();
        showProgress(getString(R.string.aliuser_login_ing));
        mLoginBusiness.login(mLoginParam);
    }

    @Override
    public void onSuccess(MtopMloginServiceLoginResponseData result, boolean isFromRegist) {
        if (AliUserLogin.mLoginCaller == null) {
            AliUserLogin.mLoginCaller = LoginController.getInstance().new TaobaoLoginCaller();
        }
        AliUserLogin.mLoginCaller.filterLogin(result, new NotifyFinishCaller() {
            @Override
            public void notifyPacelable(android.os.Parcelable returnParcelable) {
                LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext())
                        .sendBroadcast(new Intent("com.ali.user.sdk.login.SUCCESS"));
            }
        });
    }

    @Override
    public void onError(MtopMloginServiceLoginResponseData result) {
        dismissProgress();
    }

    @Override
    public void onCheckCodeRefresh(Drawable drawable) {
        dismissProgress();
        if (drawable != null) {
            mLoginCheckCodeGetter.setCheckCodeImg(drawable);
        }
        mLoginCheckCodeGetter.setVisibility(View.VISIBLE);
        mCheckCodeInput.getText().clear();
        mHasNullChecker.validate();
    }

    @Override
    public void onResetCheckCode() {
        resetCheckCode();
        mHasNullChecker.validate();
    }

    @Override
    public void onRefresh() {
        mLoginBusiness.reloadCheckCode();
    }
}
