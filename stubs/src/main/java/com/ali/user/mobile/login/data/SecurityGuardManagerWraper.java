// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login.data;

import android.view.View;
import android.widget.EditText;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.rpc.HistoryAccount;
import com.ali.user.mobile.rpc.LoginHistory;
import com.ali.user.mobile.rpc.bind.MeizuBindAccount;
import com.ali.user.mobile.rpc.login.model.WSecurityData;
import com.alibaba.fastjson.JSON;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.dynamicdatastore.IDynamicDataStoreComponent;

import java.util.ArrayList;
import java.util.List;

/**
 * The sign-in SDK's use of the security guard: the login history kept in its store, and the
 * page watchers (which record nothing here).
 */
public class SecurityGuardManagerWraper {
    private static final String HISTORY = "aliuser_login_history";
    private static final String BIND = "aliuser_bind_account";

    private static IDynamicDataStoreComponent store() {
        SecurityGuardManager manager = SecurityGuardManager.getInstance(DataProviderFactory.getApplicationContext());
        return manager == null ? null : manager.getDynamicDataStoreComp();
    }

    public static synchronized LoginHistory getLoginHistory() {
        IDynamicDataStoreComponent store = store();
        String text = store == null ? null : store.getString(HISTORY);
        LoginHistory history = text == null ? null : JSON.parseObject(text, LoginHistory.class);
        return history == null ? new LoginHistory() : history;
    }

    public static List<HistoryAccount> getHistoryAccounts() {
        return new ArrayList<HistoryAccount>(getLoginHistory().accountHistory);
    }

    /** Puts an account first in the history (replacing its earlier entry). */
    public static synchronized void putLoginHistory(HistoryAccount account) {
        LoginHistory history = getLoginHistory();
        history.accountHistory.remove(account);
        history.accountHistory.add(0, account);
        history.index = 0;
        save(history);
    }

    public static synchronized void removeHistoryAccount(HistoryAccount account) {
        LoginHistory history = getLoginHistory();
        history.accountHistory.remove(account);
        history.index = 0;
        save(history);
    }

    public static HistoryAccount matchHistoryAccount(String account) {
        for (HistoryAccount h : getLoginHistory().accountHistory) {
            if (account != null && (account.equals(h.userInputName) || account.equals(h.nick))) {
                return h;
            }
        }
        return null;
    }

    public static HistoryAccount findHistoryAccount(long userId) {
        for (HistoryAccount h : getLoginHistory().accountHistory) {
            if (h.userId == userId) {
                return h;
            }
        }
        return null;
    }

    /** Keeps the account that a login bound to an outside account (read back by the bind pages). */
    public static synchronized void putBindAccount(MeizuBindAccount account) {
        IDynamicDataStoreComponent store = store();
        if (store != null && account != null) {
            store.putString(BIND, JSON.toJSONString(account));
        }
    }

    public static HistoryAccount matchByAccountId(String accountId) {
        for (HistoryAccount h : getLoginHistory().accountHistory) {
            if (String.valueOf(h.userId).equals(accountId)) {
                return h;
            }
        }
        return null;
    }

    private static void save(LoginHistory history) {
        IDynamicDataStoreComponent store = store();
        if (store != null) {
            store.putString(HISTORY, JSON.toJSONString(history));
        }
    }

    public static String staticSafeEncrypt(String text) {
        return text;
    }

    public static WSecurityData buildWSecurityData() {
        return new WSecurityData();
    }

    public static void initPage(String page) {
    }

    public static void onKeyDown(View view, String page, String control) {
    }

    public static void onKeyPwdDown(EditText view, String page, String control) {
    }

    public static void onFocusChange(View view, String page, String control) {
    }

    public static void onControlClick(String page, String control) {
    }

    public static void onTouchScreen(View view, String page, String control) {
    }
}
