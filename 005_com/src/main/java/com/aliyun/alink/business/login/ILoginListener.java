package com.aliyun.alink.business.login;

import com.taobao.login4android.broadcast.LoginAction;

import java.util.Map;

/**
 * Called on a worker thread, or on the UI thread if the listener was registered that way. The
 * params map is never empty when this is called.
 */
public interface ILoginListener {

    /**
     *
     * 登录状态变化的监听器
     *
     *
     * @param action    the login action that was received
     *
     * @param params    the params : 
     *                      params.containsKey("status"): login/logout status
     *                      params.containsKey("userinfo"): login user info
     */
    void onLoginChange(LoginAction action, Map<String, Object> params);

}
