// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android;

import android.content.Context;
import android.content.Intent;

import com.taobao.login4android.broadcast.LoginAction;

/**
 * The session of the signed-in user. Nobody is signed in until {@link #loginSuccess} sets a
 * session; {@link #logout} clears it. Each change is broadcast with the LoginAction's name as
 * the intent action.
 */
public class Login {
    private static String sid;
    private static String userId;
    private static String nick;

    public static synchronized boolean checkSessionValid() {
        return sid != null && !sid.isEmpty();
    }

    public static synchronized String getSid() {
        return sid;
    }

    public static synchronized String getUserId() {
        return userId;
    }

    public static synchronized String getNick() {
        return nick;
    }

    public static void loginSuccess(Context context, String sessionId, String uid, String userNick) {
        synchronized (Login.class) {
            sid = sessionId;
            userId = uid;
            nick = userNick;
        }
        send(context, LoginAction.NOTIFY_LOGIN_SUCCESS);
    }

    public static void logout(Context context) {
        synchronized (Login.class) {
            sid = null;
            userId = null;
            nick = null;
        }
        send(context, LoginAction.NOTIFY_LOGOUT);
    }

    private static void send(Context context, LoginAction action) {
        if (context != null) {
            Intent intent = new Intent(action.name());
            intent.setPackage(context.getPackageName());
            context.sendBroadcast(intent);
        }
    }
}
