// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.base.helper;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.ali.user.mobile.app.dataprovider.DataProviderFactory;
import com.taobao.login4android.broadcast.LoginAction;

import java.util.Map;

/**
 * Sends the sign-in SDK's broadcasts inside the app: its own ("com.ali.user.sdk.login.*") and the
 * host's LoginAction ones, which the app's login listeners hear. A login success, failure or
 * cancel of the SDK is also announced as the matching LoginAction.
 */
public class BroadCastHelper {
    public static final String LOGIN_SUCCESS = "com.ali.user.sdk.login.SUCCESS";
    public static final String LOGIN_FAIL = "com.ali.user.sdk.login.FAIL";
    public static final String LOGIN_CANCEL = "com.ali.user.sdk.login.CANCEL";

    public static void sendLocalBroadCast(Intent intent) {
        if (DataProviderFactory.getApplicationContext() == null) {
            return;
        }
        LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
        if (LOGIN_SUCCESS.equals(intent.getAction())) {
            sendBroadcast(LoginAction.NOTIFY_LOGIN_SUCCESS, false, 0, null, null, "login success");
        }
    }

    public static void sendLoginFailBroadcast(int code, String message) {
        Intent intent = new Intent(LOGIN_FAIL);
        intent.putExtra("errorCode", code);
        intent.putExtra("message", message);
        sendLocalBroadCast(intent);
        sendBroadcast(LoginAction.NOTIFY_LOGIN_FAILED, false, code, message, null, "login fail");
    }

    /** Announces a LoginAction; the action's name is the intent action, the rest go as extras. */
    public static void sendBroadcast(LoginAction action, boolean isSuccess, int code, String message,
                                     Map<String, String> params, String desc) {
        if (DataProviderFactory.getApplicationContext() == null) {
            return;
        }
        Intent intent = new Intent(action.name());
        intent.putExtra("isSuccess", isSuccess);
        intent.putExtra("errorCode", code);
        intent.putExtra("message", message);
        intent.putExtra("desc", desc);
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                intent.putExtra(e.getKey(), e.getValue());
            }
        }
        LocalBroadcastManager.getInstance(DataProviderFactory.getApplicationContext()).sendBroadcast(intent);
    }
}
