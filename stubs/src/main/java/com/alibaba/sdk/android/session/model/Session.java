// Stand-in for the account SDK's session: only the members this project calls.
package com.alibaba.sdk.android.session.model;

public class Session {
    private final User user;

    /** A null user stands for a signed-out session. */
    public Session(User user) {
        this.user = user;
    }

    public boolean isLogin() {
        return user != null && user.id != null && user.id.length() > 0;
    }

    public User getUser() {
        return user;
    }

    public String getUserId() {
        return user != null ? user.id : null;
    }
}
