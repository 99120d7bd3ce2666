// Stand-in for the sign-in SDK: only the members this project calls.
package com.taobao.login4android.session;

import com.taobao.login4android.session.cookies.LoginCookie;

import java.util.List;

/** The session as the security guard's store keeps it (one JSON text). */
public class SecureSession {
    public String mSid;
    public String mEcode;
    public String mNick;
    public String mUserId;
    public String mUserName;
    public String mAutoLoginToken;
    public String mSsoToken;
    public String mHavanaSsoToken;
    public long mHavanaSsoTokenExpiredTime;
    public String mHeadPicLink;
    public long mSessionExpiredTime;
    public long mLoginTime;
    public boolean mIsCommentUsed;
    public String mOldSid;
    public String mOldNick;
    public String mOldUserId;
    public String[] mSsoDomainList;
    public int mInjectCookieCount;
    public List<LoginCookie> mCookie;

    /** Takes the parts of the given session (the one in memory) over this one (read from disk). */
    public void update(SecureSession session) {
        if (session == null) {
            return;
        }
        for (java.lang.reflect.Field f : SecureSession.class.getDeclaredFields()) {
            try {
                if (!java.lang.reflect.Modifier.isStatic(f.getModifiers())) {
                    f.set(this, f.get(session));
                }
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
