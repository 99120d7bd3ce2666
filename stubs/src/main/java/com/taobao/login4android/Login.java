// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.helper.BroadCastHelper;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.session.SessionManager;

/**
 * The sign-in SDK's front: sets the SDK up with the app's provider, reads the session that a
 * login stored (SessionManager), opens the login page, and signs out. Each change of the session
 * is announced as a local broadcast whose action is a LoginAction name.
 */
public class Login {
    private static Context context;

    /** Sets the SDK up for the app; a login cancelled on the login page is announced as NOTIFY_LOGIN_CANCEL. */
    public static synchronized void init(Context ctx, String ttid, String appVersion, LoginEnvType envType,
                                         DefaultTaobaoAppProvider provider) {
        Context app = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        boolean first = context != app;
        context = app;
        DefaultTaobaoAppProvider p = provider != null ? provider : new DefaultTaobaoAppProvider();
        p.setContext(context);
        p.setTTID(ttid);
        p.setEnvType(envType);
        DataProviderFactory.setDataProvider(p);
        if (first) {
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGIN_CANCEL, false, 0, null, null, "login cancel");
                }
            }, new IntentFilter(BroadCastHelper.LOGIN_CANCEL));
        }
    }

    private static SessionManager session() {
        Context ctx = context != null ? context : DataProviderFactory.getApplicationContext();
        return ctx == null ? null : SessionManager.getInstance(ctx);
    }

    public static boolean checkSessionValid() {
        SessionManager s = session();
        return s != null && s.checkSessionValid();
    }

    public static String getSid() {
        SessionManager s = session();
        return s == null ? null : s.getSid();
    }

    public static String getUserId() {
        SessionManager s = session();
        return s == null ? null : s.getUserId();
    }

    public static String getNick() {
        SessionManager s = session();
        return s == null ? null : s.getNick();
    }

    public static String getHeadPicLink() {
        SessionManager s = session();
        return s == null ? null : s.getHeadPicLink();
    }

    /** Opens the login page (from any context). */
    public static void login(Context from) {
        Context ctx = from != null ? from : context;
        Intent intent = new Intent(ctx, UserLoginActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /** Ends the session on this phone and announces NOTIFY_LOGOUT. */
    public static void logout(Context ctx) {
        SessionManager s = session();
        if (s != null) {
            s.clearSessionInfo();
        }
        BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT, true, 0, null, null, "logout");
    }
}
