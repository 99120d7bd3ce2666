// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;

import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.LoginType;
import com.ali.user.mobile.login.history.LoginHistory;
import com.ali.user.mobile.login.param.LoginParam;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * The account login fragment: the account field offers the accounts signed in on this phone
 * (read in the background, then set on the UI thread by the generated subclass).
 */
public class TaobaoUserLoginFragment extends AliUserLoginFragment {
    protected List<LoginHistory> mRecentAccounts = new ArrayList<LoginHistory>();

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
        mHistoryManager = LoginHistoryOperater.getInstance();
    }

    @Override
    protected void afterViews() {
        super.afterViews();
        readRecentHistory();
    }

    /** Reads the accounts signed in before (in the background in the generated subclass). */
    public void readRecentHistory() {
        mRecentAccounts = mHistoryManager.getHistories(LoginHistory.TYPE_TAOBAO);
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

    @Override
    public LoginType getLoginType() {
        return LoginType.TAOBAO_ACCOUNT;
    }
}
