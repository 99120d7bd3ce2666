// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.session;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSON;

/**
 * The session kept in the app's private preferences, so a signed-in user stays signed in after a
 * restart (until the session is cleared). Cleared sessions leave their nick and user id as the
 * "old" ones.
 */
public class SessionManager implements ISession {
    private static SessionManager instance;
    private final Context context;
    private final SharedPreferences sp;

    private SessionManager(Context context) {
        this.context = context;
        sp = context.getSharedPreferences("aliuser_session", Context.MODE_PRIVATE);
    }

    /** The session of the application the context belongs to. */
    public static synchronized SessionManager getInstance(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new SessionManager(app);
        }
        return instance;
    }

    /** Stores a new session. */
    public synchronized void setSessionInfo(String sid, String userId, String nick, String autoLoginToken,
                                            String headPicLink, String[] cookies, long expires) {
        sp.edit().putString("sid", sid).putString("userId", userId).putString("nick", nick)
                .putString("autoLoginToken", autoLoginToken).putString("headPicLink", headPicLink)
                .putString("cookies", cookies == null ? null : JSON.toJSONString(cookies))
                .putLong("expires", expires).commit();
    }

    /** Replaces the session id (and its end) of the stored session, as an automatic login does. */
    public synchronized void refreshSid(String sid, long expires) {
        sp.edit().putString("sid", sid).putLong("expires", expires).commit();
    }

    public String[] getCookies() {
        String cookies = sp.getString("cookies", null);
        return cookies == null ? new String[0] : JSON.parseObject(cookies, String[].class);
    }

    public long getSessionExpiredTime() {
        return sp.getLong("expires", 0L);
    }

    @Override
    public String getSid() {
        return sp.getString("sid", null);
    }

    @Override
    public String getUserId() {
        return sp.getString("userId", null);
    }

    @Override
    public String getNick() {
        return sp.getString("nick", null);
    }

    @Override
    public String getAutoLoginToken() {
        return sp.getString("autoLoginToken", null);
    }

    @Override
    public String getHeadPicLink() {
        return sp.getString("headPicLink", null);
    }

    @Override
    public String getOldNick() {
        return sp.getString("oldNick", null);
    }

    @Override
    public String getOldUserId() {
        return sp.getString("oldUserId", null);
    }

    @Override
    public boolean checkSessionValid() {
        String sid = getSid();
        return sid != null && sid.length() > 0;
    }

    /** Ends the session; the user stays known as the old user, and the auto-login token goes too. */
    @Override
    public synchronized void clearSessionInfo() {
        sp.edit().putString("oldNick", getNick()).putString("oldUserId", getUserId())
                .remove("sid").remove("userId").remove("nick").remove("autoLoginToken")
                .remove("headPicLink").remove("cookies").remove("expires").commit();
    }

    /** Ends the session id alone, keeping the user and the auto-login token (the session expired). */
    public synchronized void invalidateSid() {
        sp.edit().remove("sid").commit();
    }

    @Override
    public int getInjectCookieCount() {
        return sp.getInt("injectCookieCount", 0);
    }

    @Override
    public void setInjectCookieCount(int count) {
        sp.edit().putInt("injectCookieCount", count).apply();
    }
}
