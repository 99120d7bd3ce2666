/*
 * Receives login broadcasts, turns each handled LoginAction into a status map, and refreshes or
 * clears LoginBusiness state to match. The map is then fanned out to every listener in
 * LoginBusiness.listeners. onReceive builds the params, and onLoginChange hands them to
 * ThreadUtils as a ListenerDispatchTask. That task, under the LoginBusiness class lock, submits
 * one NotifyListenerTask per listener, and all listeners get the same params map instance.
 */
package com.aliyun.alink.business.login;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.aliyun.alink.utils.ALog;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.HashMap;
import java.util.Map;

import unnamed.ThreadUtils;

class LoginBroadCastReceiver extends BroadcastReceiver implements ILoginListener {

    @Override
    public void onReceive(Context context, Intent data) {
        if (data == null) {
            return;
        }

        Map<String, Object> params = new HashMap<>();
        // The intent action string must equal a LoginAction constant name exactly; Enum.valueOf
        // throws for any other string or a null action.
        LoginAction action = LoginAction.valueOf(data.getAction());
        ALog.d("LoginBroadCastReceiver", "onReceive(): action: " + action);
        switch (action) {
            case NOTIFY_LOGIN_SUCCESS: {
                // refresh runs before the getters below, so the userinfo map is built from what
                // getUserId and getNick return after the refresh, under the keys "account" and
                // "nickName".
                LoginBusiness.refresh();
                {
                    Map<String, Object> userinfo = new HashMap<>();
                    userinfo.put("account", LoginBusiness.getUserId());
                    userinfo.put("nickName", LoginBusiness.getNick());
                    params.put("status", "success");
                    params.put("userinfo", userinfo);
                }
                break;
            }

            case NOTIFY_LOGIN_FAILED: {
                // The failed, cancelled and logout cases all clear LoginBusiness state and report
                // only a status string, with no userinfo.
                LoginBusiness.clean();
                params.put("status", "failed");
                break;
            }

            case NOTIFY_LOGIN_CANCEL: {
                params.put("status", "cancel");
                LoginBusiness.clean();
                break;
            }

            case NOTIFY_LOGOUT: {
                LoginBusiness.clean();
                params.put("status", "logout");
                break;
            }

            // Any other action leaves params empty, so the size check below skips dispatch; params
            // itself is never null here.
            default:
                break;
        }

        if (params != null && params.size() > 0) {
            onLoginChange(action, params);
        }

    }

    @Override
    public void onLoginChange(LoginAction action, Map<String, Object> params) {
        // Dispatch is handed to ThreadUtils instead of calling listeners inline, and the
        // per-listener flag is applied later in ListenerDispatchTask.
        ThreadUtils.submitTask(new ListenerDispatchTask(action, params), false);
    }


    static class ListenerDispatchTask implements Runnable {

        private final LoginAction action;

        private final Map<String, Object> params;


        public ListenerDispatchTask(LoginAction action, Map<String, Object> params) {
            this.action = action;
            this.params = params;
        }


        @Override
        public void run() {
            // The shared listeners map is read under the LoginBusiness class monitor; a null or
            // empty map makes the task a no-op.
            synchronized (LoginBusiness.class) {
                if (LoginBusiness.listeners != null && LoginBusiness.listeners.isEmpty() == false) {
                    try {
                        for (ILoginListener listener : LoginBusiness.listeners.keySet()) {
                            // Each listener gets its own task, submitted with the Boolean stored
                            // as its map value as the submitTask flag; an exception here is logged
                            // below and stops submission to the remaining listeners.
                            ThreadUtils.submitTask(new NotifyListenerTask(listener, action, params), LoginBusiness.listeners.get(listener).booleanValue());
                        }
                    } catch (Exception e) {
                        ALog.e("LoginBroadCastReceiver", "run()", e);
                    }
                }

            }

        }

    }


    static class NotifyListenerTask implements Runnable {

        private final ILoginListener listener;

        private final LoginAction action;

        private final Map<String, Object> params;


        public NotifyListenerTask(ILoginListener listener, LoginAction action, Map<String, Object> params) {
            this.listener = listener;
            this.action = action;
            this.params = params;
        }


        @Override
        public void run() {
            // An exception from one listener is logged here and does not propagate out of this
            // task.
            try {
                if (listener != null) {
                    listener.onLoginChange(action, params);
                }
            } catch (Exception e) {
                ALog.e("LoginBroadCastReceiver", "run()", e);
            }
        }

    }

}
