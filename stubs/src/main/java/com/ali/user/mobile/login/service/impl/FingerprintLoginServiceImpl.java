// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.service.impl;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.rpc.HistoryAccount;

import java.util.List;

/** Whether fingerprint login is set on this phone, and the account it signs in (the last one signed in). */
public class FingerprintLoginServiceImpl {
    private static final FingerprintLoginServiceImpl INSTANCE = new FingerprintLoginServiceImpl();

    public static FingerprintLoginServiceImpl getInstance() {
        return INSTANCE;
    }

    private static SharedPreferences settings() {
        return DataProviderFactory.getApplicationContext().getSharedPreferences("aliuser_fingerprint", Context.MODE_PRIVATE);
    }

    /** The account fingerprint login signs in, as shown: the last account of the login history. */
    public String getShowLoginId() {
        List<HistoryAccount> accounts = SecurityGuardManagerWraper.getHistoryAccounts();
        return accounts.isEmpty() ? null : accounts.get(0).userInputName;
    }

    public boolean isFingerprintLoginSet() {
        return settings().getBoolean("set", false);
    }

    public void openFingerprintLoginSet() {
        settings().edit().putBoolean("set", true).commit();
    }

    public void disableFingerprintLogin() {
        settings().edit().putBoolean("set", false).commit();
    }
}
