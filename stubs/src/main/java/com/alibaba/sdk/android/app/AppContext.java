// Stand-in for the account SDK's service registry: only the members this project calls.
package com.alibaba.sdk.android.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.alibaba.sdk.android.session.SessionListener;
import com.alibaba.sdk.android.session.model.Session;
import com.alibaba.sdk.android.session.model.User;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The context that the host hands to the account SDK's plug-ins: their services are registered with
 * it and looked up by type. Its session is the phone's sign-in session: once that announces a login
 * or a sign-out, the registered session listeners hear the session as it now is.
 */
public class AppContext {
    private final Context androidContext;
    private final String appKey;
    private final List<Class<?>[]> types = new ArrayList<Class<?>[]>();
    private final List<Object> services = new ArrayList<Object>();

    public AppContext(Context androidContext, String appKey) {
        this.androidContext = androidContext;
        this.appKey = appKey;
        IntentFilter changes = new IntentFilter(LoginAction.NOTIFY_LOGOUT.name());
        changes.addAction(LoginAction.NOTIFY_LOGIN_SUCCESS.name());
        LocalBroadcastManager.getInstance(androidContext).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                User user = Login.checkSessionValid() ? new User(Login.getUserId()) : null;
                for (Object service : listeners()) {
                    ((SessionListener) service).onStateChanged(new Session(user));
                }
            }
        }, changes);
    }

    private synchronized List<Object> listeners() {
        List<Object> found = new ArrayList<Object>();
        for (int i = 0; i < services.size(); i++) {
            for (Class<?> t : types.get(i)) {
                if (t == SessionListener.class) {
                    found.add(services.get(i));
                }
            }
        }
        return found;
    }

    public Context getAndroidContext() {
        return androidContext;
    }

    public String getAppKey() {
        return appKey;
    }

    /** Registers service under each of types; properties are not used for look-up here. */
    public synchronized void registerService(Class<?>[] types, Object service, Map<String, String> properties) {
        this.types.add(types);
        services.add(service);
    }

    /** The latest service registered under type, or null. */
    @SuppressWarnings("unchecked")
    public synchronized <T> T getService(Class<T> type, Map<String, String> filter) {
        for (int i = services.size() - 1; i >= 0; i--) {
            for (Class<?> t : types.get(i)) {
                if (t == type) {
                    return (T) services.get(i);
                }
            }
        }
        return null;
    }
}
