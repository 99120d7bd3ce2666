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
    private Context context;
    private SharedPreferences sp;

    private SessionManager(Context context) {
        setmContext(context);
    }

    /** A session set to its context later (setmContext), as a subclass keeping it elsewhere is. */
    public SessionManager() {
    }

    public void setmContext(Context context) {
        this.context = context;
        sp = storage(context);
    }

    private static SharedPreferences storage(Context context) {
        return context.getSharedPreferences("aliuser_session", Context.MODE_PRIVATE);
    }

    public static boolean isDebug() {
        return false;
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
                .putString("auto_login", autoLoginToken).putString("headPicLink", headPicLink)
                .putString("cookies", cookies == null ? null : JSON.toJSONString(cookies))
                .putLong("sessionExpiredTime", expires).commit();
    }

    /** Replaces the session id (and its end) of the stored session, as an automatic login does. */
    public synchronized void refreshSid(String sid, long expires) {
        sp.edit().putString("sid", sid).putLong("sessionExpiredTime", expires).commit();
    }

    public String[] getCookies() {
        String cookies = sp.getString("cookies", null);
        return cookies == null ? new String[0] : JSON.parseObject(cookies, String[].class);
    }

    public long getSessionExpiredTime() {
        return sp.getLong("sessionExpiredTime", 0L);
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
        return sp.getString("auto_login", null);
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
                .remove("sid").remove("userId").remove("nick").remove("auto_login")
                .remove("headPicLink").remove("cookies").remove("sessionExpiredTime").commit();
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

    // The older form of the session (what a subclass keeping it elsewhere overrides): each part
    // read and written alone, read from the storage of a given context too.

    public String getSid(Context context) {
        return storage(context).getString("sid", null);
    }

    public String getEcode(Context context) {
        return storage(context).getString("ecode", null);
    }

    public String getLoginToken(Context context) {
        return storage(context).getString("auto_login", null);
    }

    public String getNick(Context context) {
        return storage(context).getString("nick", null);
    }

    public long getSessionExpiredTime(Context context) {
        return storage(context).getLong("sessionExpiredTime", 0L);
    }

    public String getSsoToken(Context context) {
        return storage(context).getString("ssoToken", null);
    }

    public String getUserId(Context context) {
        return storage(context).getString("userId", null);
    }

    public String getUserName(Context context) {
        return storage(context).getString("username", null);
    }

    public boolean isCommentTokenUsed(Context context) {
        return storage(context).getBoolean("commentTokenUsed", false);
    }

    public void removeStorage(String key, Context context) {
        storage(context).edit().remove(key).commit();
    }

    private void put(String key, String value) {
        sp.edit().putString(key, value).commit();
    }

    private void put(String key, long value) {
        sp.edit().putLong(key, value).commit();
    }

    public boolean checkHavanaExpired() {
        return System.currentTimeMillis() / 1000L > getHavanaSsoTokenExpiredTime();
    }

    public void setSid(String sid) {
        put("sid", sid);
    }

    public String getOldSid() {
        return sp.getString("oldSid", null);
    }

    public String getEcode() {
        return sp.getString("ecode", null);
    }

    public void setEcode(String ecode) {
        put("ecode", ecode);
    }

    public void setNick(String nick) {
        put("nick", nick);
    }

    public String getUserName() {
        return sp.getString("username", null);
    }

    public void setUserName(String userName) {
        put("username", userName);
    }

    public void setUserId(String userId) {
        put("userId", userId);
    }

    public String getLoginToken() {
        return getAutoLoginToken();
    }

    public void setLoginToken(String autoLogin) {
        put("auto_login", autoLogin);
    }

    public String getSsoToken() {
        return sp.getString("ssoToken", null);
    }

    public void setSsoToken(String ssoToken) {
        put("ssoToken", ssoToken);
    }

    public String getOneTimeToken() {
        return sp.getString("havanaSsoToken", null);
    }

    public void setOneTimeToken(String havanaSsoToken) {
        put("havanaSsoToken", havanaSsoToken);
    }

    public void setHavanaSsoTokenExpiredTime(long time) {
        put("havanaSsoTokenExpiredTime", time);
    }

    public long getHavanaSsoTokenExpiredTime() {
        return sp.getLong("havanaSsoTokenExpiredTime", 0L);
    }

    public boolean isCommentTokenUsed() {
        return sp.getBoolean("commentTokenUsed", false);
    }

    public void setCommentTokenUsed(boolean isUsed) {
        sp.edit().putBoolean("commentTokenUsed", isUsed).commit();
    }

    public void setSessionExpiredTime(long time) {
        put("sessionExpiredTime", time);
    }

    public long getLoginTime() {
        return sp.getLong("loginTime", 0L);
    }

    public void setLoginTime(long loginTime) {
        put("loginTime", loginTime);
    }

    public void setHeadPicLink(String headPicUrl) {
        put("headPicLink", headPicUrl);
    }

    /** Tells the app's other processes that the session was cleared (one process here: none). */
    public boolean sendClearSessionBroadcast() {
        return false;
    }

    public void clearAutoLoginInfo() {
        sp.edit().remove("auto_login").commit();
    }

    /** Cookies of other sites for the session: the web views get them. */
    public void injectExternalCookies(String[] cookieStrs) {
        injectCookie(cookieStrs, null);
    }

    /** The session's cookies: kept with it, and the web views get them. */
    public void injectCookie(String[] cookieStrs, String[] ssoList) {
        put("cookies", cookieStrs == null ? null : JSON.toJSONString(cookieStrs));
        setSsoDomainList(ssoList);
        if (cookieStrs != null) {
            for (String cookie : cookieStrs) {
                com.taobao.login4android.session.cookies.LoginCookie c =
                        com.taobao.login4android.session.cookies.LoginCookieUtils.parseCookie(cookie);
                android.webkit.CookieManager.getInstance().setCookie(
                        com.taobao.login4android.session.cookies.LoginCookieUtils.getHttpDomin(c), c.toString());
            }
        }
    }

    public void setSsoDomainList(String[] ssoDomainList) {
        put("ssoDomainList", ssoDomainList == null ? null : JSON.toJSONString(ssoDomainList));
    }

    public String[] getSsoDomainList() {
        String list = sp.getString("ssoDomainList", null);
        return list == null ? null : JSON.parseObject(list, String[].class);
    }

    /** Drops the web views' cookies that last only as long as the session. */
    public void clearSessionOnlyCookie() {
        android.webkit.CookieManager.getInstance().removeSessionCookie();
    }

    public String getEventTrace() {
        return sp.getString("eventTrace", null);
    }

    public void appendEventTrace(String event) {
        String trace = getEventTrace();
        put("eventTrace", trace == null ? event : trace + event);
    }

    public void removeEventTrace() {
        sp.edit().remove("eventTrace").commit();
    }

    public void onLoginSuccess(String sid, String ecode, String nick, String userid, String headPicLink,
            String autoLoginToken, String ssoToken, String[] cookieStrsHitcode, String[] cookieStrs,
            String[] ssoList, long sessionExpiredTime, long loginTime) {
        onLoginSuccess(sid, ecode, nick, userid, headPicLink, autoLoginToken, ssoToken, "", 0,
                cookieStrsHitcode, cookieStrs, ssoList, sessionExpiredTime, loginTime);
    }

    /** Keeps a new session, all its parts at once. */
    public void onLoginSuccess(String sid, String ecode, String nick, String userid, String headPicLink,
            String autoLoginToken, String ssoToken, String havanaSsoToken, long havanaSsoExpireTime,
            String[] cookieStrsHitcode, String[] cookieStrs, String[] ssoList, long sessionExpiredTime,
            long loginTime) {
        setSessionInfo(sid, userid, nick, autoLoginToken, headPicLink, cookieStrs, sessionExpiredTime);
        setEcode(ecode);
        setSsoToken(ssoToken);
        setOneTimeToken(havanaSsoToken);
        setHavanaSsoTokenExpiredTime(havanaSsoExpireTime);
        setLoginTime(loginTime);
        setSsoDomainList(ssoList);
    }
}
