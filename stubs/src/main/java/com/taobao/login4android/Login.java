// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.ali.user.mobile.base.helper.BroadCastHelper;
import com.ali.user.mobile.common.api.AliUserLogin;
import com.ali.user.mobile.login.data.SecurityGuardManagerWraper;
import com.ali.user.mobile.login.ui.UserAccountActivity;
import com.ali.user.mobile.login.ui.UserLoginActivity_;
import com.ali.user.mobile.rpc.MTOPWrapper;
import com.ali.user.mobile.rpc.autologin.LoginDataModel;
import com.taobao.login4android.biz.autologin.mtop.ComTaobaoMtopLoginAutoLoginRequest;
import com.taobao.login4android.biz.autologin.mtop.ComTaobaoMtopLoginAutoLoginResponse;
import com.taobao.login4android.biz.logout.mtop.ComTaobaoMtopLoginLogoutRequest;
import com.taobao.login4android.biz.logout.mtop.ComTaobaoMtopLoginLogoutResponse;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.cookie.CookieRunnable;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;
import com.taobao.login4android.login.LoginController;
import com.taobao.login4android.session.ISession;
import com.taobao.login4android.session.SessionManager;

import mtopsdk.mtop.intf.Mtop;

/**
 * The sign-in SDK's front: sets the SDK up with the app's provider, reads the session that a
 * login stored (SessionManager), opens the login pages, signs in again with the auto-login token
 * when the service ended the session, and signs out. Each change of the session is announced as
 * a local broadcast whose action is a LoginAction name.
 */
public class Login {
    /** The session of the app (set by init). */
    public static ISession session;
    private static Context context;

    /**
     * Sets the SDK up for the app, with this SDK's login caller (it keeps the session a login
     * hands out); after each login it puts the login cookie into the web views' cookie store, and a
     * login cancelled on the login page is announced as NOTIFY_LOGIN_CANCEL.
     */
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
        session = SessionManager.getInstance(context);
        if (AliUserLogin.mLoginCaller == null) {
            AliUserLogin.mLoginCaller = LoginController.getInstance().new TaobaoLoginCaller();
        }
        if (first) {
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGIN_CANCEL, false, 0, null, null, "login cancel");
                }
            }, new IntentFilter(BroadCastHelper.LOGIN_CANCEL));
            LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context c, Intent intent) {
                    CookieRunnable.injectLoginCookie();
                }
            }, new IntentFilter(BroadCastHelper.LOGIN_SUCCESS));
        }
    }

    /** The app's context: from init, else the sign-in pages' or the request layer's (set up before). */
    private static Context context() {
        if (context != null) {
            return context;
        }
        Context ctx = DataProviderFactory.getApplicationContext();
        return ctx != null ? ctx : Mtop.instance(null).getContext();
    }

    private static SessionManager sessionManager() {
        Context ctx = context();
        return ctx == null ? null : SessionManager.getInstance(ctx);
    }

    public static boolean checkSessionValid() {
        SessionManager s = sessionManager();
        return s != null && s.checkSessionValid();
    }

    public static String getSid() {
        SessionManager s = sessionManager();
        return s == null ? null : s.getSid();
    }

    public static String getUserId() {
        SessionManager s = sessionManager();
        return s == null ? null : s.getUserId();
    }

    public static String getNick() {
        SessionManager s = sessionManager();
        return s == null ? null : s.getNick();
    }

    public static String getHeadPicLink() {
        SessionManager s = sessionManager();
        return s == null ? null : s.getHeadPicLink();
    }

    /** Opens the account page when accounts signed in on this phone before, else the login page. */
    public static void login(Context from) {
        Context ctx = from != null ? from : context();
        boolean known = !SecurityGuardManagerWraper.getHistoryAccounts().isEmpty();
        Intent intent = new Intent(ctx, known ? UserAccountActivity.class : UserLoginActivity_.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        ctx.startActivity(intent);
    }

    /**
     * The service ended the session: signs in again with the auto-login token (off the main
     * thread); the listeners hear NOTIFY_LOGIN_SUCCESS with the new session. Without a token, or
     * when the service refuses it, the session is dropped and the login pages open.
     */
    public static void autoLogin() {
        final SessionManager s = sessionManager();
        if (s == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                LoginDataModel model = null;
                if (s.getAutoLoginToken() != null) {
                    ComTaobaoMtopLoginAutoLoginRequest request = new ComTaobaoMtopLoginAutoLoginRequest();
                    request.autoLoginToken = s.getAutoLoginToken();
                    request.userId = s.getUserId();
                    request.t = System.currentTimeMillis();
                    try {
                        ComTaobaoMtopLoginAutoLoginResponse response = MTOPWrapper.getInstance()
                                .postForResponse(request, ComTaobaoMtopLoginAutoLoginResponse.class);
                        model = response == null || response.getData() == null ? null : response.getData().model;
                    } catch (RuntimeException e) {
                        model = null;
                    }
                }
                if (model != null && model.sid != null) {
                    s.setSessionInfo(model.sid, model.userId, model.nick, model.autoLoginToken, model.headPicLink,
                            model.cookies, model.expires);
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS, true, 0, null, null, "auto login");
                    CookieRunnable.injectLoginCookie();
                } else {
                    s.invalidateSid();
                    BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT, false, 0, null, null, "session invalid");
                    login(null);
                }
            }
        }, "AutoLogin").start();
    }

    /** The site the user signs in to (one site here). */
    public static int getLoginSite() {
        return 0;
    }

    /** Opens a page of the account centre in the SDK's web page. */
    public static void openUrl(Context from, String url) {
        Intent intent = new Intent(from, com.ali.user.mobile.webview.WebViewActivity.class);
        intent.putExtra("UrlKey", url);
        from.startActivity(intent);
    }

    /** Ends the session at the service and on this phone, and announces NOTIFY_LOGOUT. */
    public static void logout(Context ctx) {
        SessionManager s = sessionManager();
        if (s != null && s.checkSessionValid()) {
            try {
                MTOPWrapper.getInstance().postForResponse(new ComTaobaoMtopLoginLogoutRequest(),
                        ComTaobaoMtopLoginLogoutResponse.class);
            } catch (RuntimeException e) {
                // signed out on this phone even when the service cannot be told
            }
            s.clearSessionInfo();
        }
        BroadCastHelper.sendBroadcast(LoginAction.NOTIFY_LOGOUT, true, 0, null, null, "logout");
    }
}
