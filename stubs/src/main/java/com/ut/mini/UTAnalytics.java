// Stand-in for the user-tracking SDK: only the members this project calls; hits are logged.
package com.ut.mini;

import android.app.Application;
import android.content.Context;

import com.ut.mini.core.sign.IUTRequestAuthentication;

/** Tracker set-up: the app, its signer, the signed-in account, and the default tracker. */
public class UTAnalytics {
    private static final UTAnalytics INSTANCE = new UTAnalytics();
    private final UTTracker defaultTracker = new UTTracker(this);
    private Context context;
    private IUTApplication utApplication;
    private IUTRequestAuthentication requestAuthentication;
    private boolean crashHandlerOn = true;
    private String userNick = "";
    private String userId = "";

    public static UTAnalytics getInstance() {
        return INSTANCE;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public void setAppApplicationInstance(Application application) {
        this.context = application;
    }

    public void setAppApplicationInstance(Application application, IUTApplication utApplication) {
        this.context = application;
        this.utApplication = utApplication;
        if (utApplication != null) {
            requestAuthentication = utApplication.getUTRequestAuthInstance();
            crashHandlerOn = !utApplication.isUTCrashHandlerDisable();
        }
    }

    public void setRequestAuthentication(IUTRequestAuthentication authentication) {
        this.requestAuthentication = authentication;
    }

    public IUTRequestAuthentication getRequestAuthentication() {
        return requestAuthentication;
    }

    public void turnOffCrashHandler() {
        crashHandlerOn = false;
    }

    public boolean isCrashHandlerOn() {
        return crashHandlerOn;
    }

    public synchronized void updateUserAccount(String nick, String userId) {
        this.userNick = nick == null ? "" : nick;
        this.userId = userId == null ? "" : userId;
    }

    synchronized String getUserId() {
        return userId;
    }

    public UTTracker getDefaultTracker() {
        return defaultTracker;
    }
}
