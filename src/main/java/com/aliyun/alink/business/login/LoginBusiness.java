package com.aliyun.alink.business.login;

import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.aliyun.alink.AConfigure;
import com.aliyun.alink.business.alink.ALinkBusiness;
import com.aliyun.alink.business.alink.ALinkRequest;
import com.aliyun.alink.business.alink.ALinkResponse;
import com.aliyun.alink.utils.ALog;
import com.taobao.login4android.Login;
import com.taobao.login4android.broadcast.LoginAction;
import com.taobao.login4android.constants.LoginEnvType;
import com.taobao.login4android.login.DefaultTaobaoAppProvider;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.ApiMethods;

/**
 * The app's sign-in front: the session of the sign-in SDK (Login), the ALink user id (auid) that
 * the loginUser call returns, the login UI, and the listeners that hear login changes. Login
 * changes arrive as local broadcasts whose action is a LoginAction name; LoginBroadCastReceiver
 * turns them into onLoginChange calls.
 */
public class LoginBusiness {
    private static final String TAG = "LoginBusiness";
    private static final String PREFS = "alink_login";
    private static final String KEY_AUID = "auid";
    private static final String AVATAR_URL = "https://avatar.example/getAvatar.do?userId=%s&width=%d&height=%d";

    /** Listener to "deliver on the UI thread". Guarded by LoginBusiness.class. */
    static final Map<ILoginListener, Boolean> listeners = new HashMap<>();

    private static Context context;
    private static String appDeviceId;
    private static String auid;
    private static LoginBroadCastReceiver receiver;

    private LoginBusiness() {
    }

    /**
     * Keeps the context and device id, sets the sign-in SDK up with the ttid, env type and
     * provider (given the device id and the app key), and starts listening for login broadcasts.
     */
    public static synchronized void init(Context ctx, String ttid, String appVersion, String utdid,
                                         LoginEnvType envType, Object extra, DefaultTaobaoAppProvider provider) {
        ALog.d(TAG, "init()", ttid, appVersion, envType);
        context = ctx == null ? null : ctx.getApplicationContext();
        appDeviceId = utdid;
        if (context != null) {
            if (provider != null) {
                provider.setDeviceId(utdid);
                provider.setAppkey(AConfigure.getMTopAppKey());
            }
            Login.init(context, ttid, appVersion, envType, provider);
        }
        if (context != null && receiver == null) {
            receiver = new LoginBroadCastReceiver();
            IntentFilter filter = new IntentFilter();
            for (LoginAction action : LoginAction.values()) {
                filter.addAction(action.name());
            }
            LocalBroadcastManager.getInstance(context).registerReceiver(receiver, filter);
        }
        refresh();
    }

    /**
     * @param uiThread whether the listener is called on the UI thread
     */
    public static synchronized void registerListener(ILoginListener listener, boolean uiThread) {
        if (listener != null) {
            listeners.put(listener, uiThread);
        }
    }

    public static synchronized void unregisterListener(ILoginListener listener) {
        listeners.remove(listener);
    }

    public static boolean isLogin() {
        return Login.checkSessionValid();
    }

    public static String getSid() {
        return Login.getSid();
    }

    public static String getUserId() {
        return Login.getUserId();
    }

    public static String getNick() {
        return Login.getNick();
    }

    public static String getAppDeviceID() {
        return appDeviceId;
    }

    public static synchronized String getAuid() {
        if (auid == null) {
            SharedPreferences sp = prefs();
            auid = sp == null ? null : sp.getString(KEY_AUID, null);
        }
        return auid;
    }

    public static synchronized void setAuid(String newAuid) {
        auid = newAuid;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().putString(KEY_AUID, newAuid).apply();
        }
    }

    public static String getUserLogoUrl(String userId, int width, int height) {
        if (TextUtils.isEmpty(userId)) {
            return null;
        }
        return String.format(Locale.ENGLISH, AVATAR_URL, userId, width, height);
    }

    /** Opens the sign-in pages: the account page when accounts signed in here before, else the login page. */
    public static void showLogin() {
        if (context == null) {
            ALog.e(TAG, "showLogin(): not initialised");
            return;
        }
        try {
            Login.login(context);
        } catch (Exception e) {
            ALog.e(TAG, "showLogin()", e);
        }
    }

    /** Signs out: ends the sign-in SDK's session and forgets this app's user data; the listeners hear NOTIFY_LOGOUT. */
    public static void logout() {
        clean();
        if (context != null) {
            Login.logout(context);
        }
    }

    /**
     * Session expired on the server: the sign-in SDK signs the user in again (its auto-login), or
     * asks for a login when it cannot; without a user, signs out.
     */
    public static void refreshToken() {
        if (!TextUtils.isEmpty(getUserId())) {
            Login.autoLogin();
        } else {
            logout();
        }
    }

    /** Called after a successful login: a new user means a new auid. */
    static synchronized void refresh() {
        SharedPreferences sp = prefs();
        String owner = sp == null ? null : sp.getString("auid_owner", null);
        String userId = isLogin() ? getUserId() : null;
        if (sp != null && userId != null && !userId.equals(owner)) {
            auid = null;
            sp.edit().remove(KEY_AUID).putString("auid_owner", userId).apply();
        }
    }

    /**
     * Once the session is attached to the requests, a signed-in user without an auid asks the cloud
     * for it: the loginUser call returns it, and ALinkBusiness keeps it.
     */
    public static void loginAlink() {
        if (isLogin() && getAuid() == null) {
            new ALinkBusiness(AUID_KEPT).request(new ALinkRequest(ApiMethods.METHOD_LOGIN_USER));
        }
    }

    /** The loginUser call's answer is kept by ALinkBusiness itself; nothing else waits for it. */
    private static final ALinkBusiness.IListener AUID_KEPT = new ALinkBusiness.IListener() {
        @Override
        public void onSuccess(ALinkRequest request, ALinkResponse response) {
        }

        @Override
        public void onFailed(ALinkRequest request, ALinkResponse response) {
            ALog.e(TAG, "loginUser failed");
        }

        @Override
        public boolean needUISafety() {
            return false;
        }
    };

    /** Called after logout or a failed login. */
    static synchronized void clean() {
        auid = null;
        SharedPreferences sp = prefs();
        if (sp != null) {
            sp.edit().remove(KEY_AUID).remove("auid_owner").apply();
        }
    }

    private static SharedPreferences prefs() {
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
