// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.session;

/** The signed-in session the sign-in SDK keeps. */
public interface ISession {
    String getSid();

    String getUserId();

    String getNick();

    String getAutoLoginToken();

    String getHeadPicLink();

    String getOldNick();

    String getOldUserId();

    boolean checkSessionValid();

    void clearSessionInfo();

    int getInjectCookieCount();

    void setInjectCookieCount(int count);
}
