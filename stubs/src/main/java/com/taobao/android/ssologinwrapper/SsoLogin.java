// Stand-in for the single sign-on SDK: only the members this project calls.
package com.taobao.android.ssologinwrapper;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.accounts.OnAccountsUpdateListener;
import android.content.Context;
import android.content.pm.Signature;

import com.taobao.android.sso.SsoStatesChangedListener;
import com.taobao.android.sso.UserInfo;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The sign-on accounts shared between the apps of a phone (a plain stand-in): each is an
 * AccountManager account of the Taobao or Alipay type, named by its nick, holding its SSO token
 * as the "sso" auth token and, as user data, the app that shared it, its photo and its time.
 */
public class SsoLogin {
    private static final String TOKEN_TYPE = "sso";
    private final Context context;
    private final AccountManager accounts;
    private Signature[] whiteList = new Signature[0];
    private OnAccountsUpdateListener stateListener;

    public SsoLogin(Context context) {
        this.context = context.getApplicationContext();
        this.accounts = AccountManager.get(this.context);
    }

    public String taobaoAccountType() {
        return "com.taobao.sso";
    }

    public String alipayAccountType() {
        return "com.alipay.sso";
    }

    /** The shared sign-on accounts of both types, each with its token, app, photo and time. */
    public List<UserInfo> peekSsoInfo() {
        List<UserInfo> infos = new ArrayList<UserInfo>();
        for (String type : new String[] {taobaoAccountType(), alipayAccountType()}) {
            for (Account account : accounts.getAccountsByType(type)) {
                UserInfo info = new UserInfo();
                info.mNick = account.name;
                info.mAccountType = type;
                info.mSsoToken = accounts.peekAuthToken(account, TOKEN_TYPE);
                info.mShareApp = accounts.getUserData(account, "shareApp");
                info.mPhotoUrl = accounts.getUserData(account, "photoUrl");
                String time = accounts.getUserData(account, "timestamp");
                info.mTokenTimestamp = time == null ? 0 : Long.parseLong(time);
                infos.add(info);
            }
        }
        return infos;
    }

    /** Signs the account out of every app of the phone: its shared account goes. */
    public boolean logout(String nick, String accountType) {
        return accounts.removeAccountExplicitly(new Account(nick, accountType));
    }

    /** Hands the account's token from one app to another: the account names the app sharing it. */
    public boolean shareSsoToken(String nick, String accountType, String sourceApp, String targetApp) {
        Account account = new Account(nick, accountType);
        if (accounts.peekAuthToken(account, TOKEN_TYPE) == null) {
            return false;
        }
        accounts.setUserData(account, "shareApp", sourceApp);
        return true;
    }

    /** The signatures of the apps allowed to share sign-ons, as the service last answered them. */
    public void updateWhiteList(Signature[] signatures, long time) {
        whiteList = signatures == null ? new Signature[0] : signatures;
    }

    /** Tells the listener which shared sign-ons came and went. */
    public void regSsoStateListener(final SsoStatesChangedListener listener) {
        unRegSsoStateListener();
        final Set<String> known = new HashSet<String>();
        for (UserInfo info : peekSsoInfo()) {
            known.add(info.mNick + "\n" + info.mSsoToken);
        }
        stateListener = new OnAccountsUpdateListener() {
            @Override
            public void onAccountsUpdated(Account[] all) {
                Set<String> now = new HashSet<String>();
                for (UserInfo info : peekSsoInfo()) {
                    now.add(info.mNick + "\n" + info.mSsoToken);
                    if (!known.contains(info.mNick + "\n" + info.mSsoToken)) {
                        listener.onSsoLogin(info.mNick, info.mSsoToken);
                    }
                }
                for (String gone : known) {
                    if (!now.contains(gone)) {
                        listener.onSsoLogout(gone.split("\n")[0], gone.split("\n", 2)[1]);
                    }
                }
                known.clear();
                known.addAll(now);
            }
        };
        accounts.addOnAccountsUpdatedListener(stateListener, null, false);
    }

    public void unRegSsoStateListener() {
        if (stateListener != null) {
            accounts.removeOnAccountsUpdatedListener(stateListener);
            stateListener = null;
        }
    }
}
