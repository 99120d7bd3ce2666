// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.db;

import android.content.Context;
import android.content.SharedPreferences;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.login.history.LoginHistory;
import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** The accounts typed on the login page before, per login type, the latest first. */
public class LoginHistoryOperater {
    private static final LoginHistoryOperater INSTANCE = new LoginHistoryOperater();

    public static LoginHistoryOperater getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        Context context = DataProviderFactory.getApplicationContext();
        return context == null ? null : context.getSharedPreferences("aliuser_login_accounts", Context.MODE_PRIVATE);
    }

    private List<LoginHistory> all() {
        SharedPreferences sp = prefs();
        String text = sp == null ? null : sp.getString("histories", null);
        List<LoginHistory> list = text == null ? null : JSON.parseArray(text, LoginHistory.class);
        return list == null ? new ArrayList<LoginHistory>() : new ArrayList<LoginHistory>(list);
    }

    private void store(List<LoginHistory> list) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString("histories", JSON.toJSONString(list)).commit();
        }
    }

    public synchronized List<LoginHistory> getHistories(String loginType) {
        List<LoginHistory> out = new ArrayList<LoginHistory>();
        for (LoginHistory h : all()) {
            if (loginType == null || loginType.equals(h.loginType)) {
                out.add(h);
            }
        }
        Collections.sort(out, new Comparator<LoginHistory>() {
            @Override
            public int compare(LoginHistory a, LoginHistory b) {
                return Long.compare(b.loginTime, a.loginTime);
            }
        });
        return out;
    }

    public synchronized void save(LoginHistory history) {
        List<LoginHistory> list = all();
        list.remove(history);
        list.add(history);
        store(list);
    }

    public void saveHistory(LoginHistory history) {
        save(history);
    }

    public synchronized void delete(LoginHistory history) {
        List<LoginHistory> list = all();
        list.remove(history);
        store(list);
    }
}
