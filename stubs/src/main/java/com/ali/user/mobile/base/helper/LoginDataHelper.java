// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base.helper;

import android.text.TextUtils;

import com.ali.user.mobile.db.LoginHistoryOperater;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.history.LoginHistory;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.login.model.AliUserResponseData;
import com.ali.user.mobile.rpc.login.model.LoginReturnData;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import java.util.Map;

/** Keeps what a successful login hands out: the session, and the account in the login history. */
public class LoginDataHelper {

    public static void onLoginSuccess(LoginReturnData loginData, AliUserResponseData data, ISession session) {
        if (TextUtils.isEmpty(data.userId) || TextUtils.isEmpty(data.sid)) {
            throw new IllegalStateException("login answer holds no session");
        }
        ((SessionManager) session).setSessionInfo(data.sid, data.userId, data.nick, data.autoLoginToken,
                data.headPicLink, data.cookies, data.expires);
    }

    public static void handleHistory(LoginReturnData loginData, ISession session, AliUserResponseData data,
                                     Map<String, String> ext) {
        String account = !TextUtils.isEmpty(loginData.showLoginId) ? loginData.showLoginId : data.nick;
        HistoryAccount historyAccount = new HistoryAccount();
        historyAccount.userInputName = account;
        historyAccount.nick = data.nick;
        historyAccount.userId = Long.parseLong(data.userId);
        historyAccount.headImg = data.headPicLink;
        historyAccount.tokenKey = data.deviceToken == null ? null : data.deviceToken.key;
        historyAccount.loginTime = System.currentTimeMillis();
        historyAccount.loginType = ext != null ? ext.get("loginType") : null;
        SecurityGuardManagerWraper.putLoginHistory(historyAccount);
        LoginHistoryOperater.getInstance().save(new LoginHistory(account, historyAccount.loginTime, LoginHistory.TYPE_TAOBAO));
    }
}
