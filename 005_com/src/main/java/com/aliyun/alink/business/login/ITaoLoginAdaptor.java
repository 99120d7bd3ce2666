/*
 * Contract the app implements to expose login control and the current session: showing login,
 * logging out, reporting login state, being told to refresh, and giving the session ID, user ID,
 * nick and avatar URL strings.
 */
package com.aliyun.alink.business.login;

public interface ITaoLoginAdaptor {

    /**
     * 获得APP内该设备的唯一标识
     */
    String getAppDeviceID();

    /**
     * APP调Login的登录用
     */
    void showLogin();

    /**
     * APP退出登录用
     */
    void logout();

    /**
     * 是否登录状态
     */
    boolean isLogin();

    /**
     * 通知需要刷新登录信息
     */
    void needRefreshLoginInfo();

    String getTaobaoSID();

    String getTaobaoUserID();

    String getTaobaoNick();

    String getAvatarUrl();

}
