package com.aliyun.alink.business.login;

import android.text.TextUtils;

import com.aliyun.alink.business.alink.ALinkEnv;

import unnamed.AlinkConfig;

public class TaoLoginBusiness {
    /**
     * Set by init; every method except getAuid dereferences it, so calling them before init throws
     * NullPointerException.
     */
    private static ITaoLoginAdaptor adaptor = null;

    /**
     * Init TaoLoginBusiness.
     */
    public static void init(ITaoLoginAdaptor adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("adapter is null");
        }
        adaptor = adapter;
    }

    /**
     * Returns current sessionId if login success, else returns null.
     */
    public static String getTaobaoSID() {
        String sessionID = adaptor.getTaobaoSID();
        if (TextUtils.isEmpty(sessionID)) {
            return null;
        }
        if (AlinkConfig.linkEnv == ALinkEnv.Sandbox) {
            return "sandbox_" + sessionID + "_" + getTaobaoUserID() + "_" + getTaobaoNick();
        } else {
            return sessionID;
        }
    }

    /**
     * Returns current userId if login status, else returns null.
     */
    public static String getTaobaoUserID() {
        return adaptor.getTaobaoUserID();
    }

    /**
     * Returns current user taobao nick if login status, else returns null.
     */
    public static String getTaobaoNick() {
        return adaptor.getTaobaoNick();
    }

    /**
     * Returns current avatarUrl if login status, else null.
     */
    public static String getAvatarUrl() {
        return adaptor.getAvatarUrl();
    }

    /**
     * Returns current aliyun userId if login status, else null.
     */
    public static String getAuid() {
        // Goes to LoginBusiness rather than the adaptor, so it works without init.
        return LoginBusiness.getAuid();
    }

    /**
     * Whether current taobao hasLogin.
     */
    public static boolean isLogin() {
        return adaptor.isLogin();
    }

    /**
     * when session invalid, refresh login info
     */
    public static void needRefreshLoginInfo() {
        adaptor.needRefreshLoginInfo();
    }

    /**
     * Returns app device id
     */
    public static String getAppDeviceID() {
        return adaptor.getAppDeviceID();
    }

    /**
     * show Login UI
     */
    public static void showLogin() {
        adaptor.showLogin();
    }

    /**
     * called when user start to logout
     */
    public static void logout() {
        adaptor.logout();
    }
}
