// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.rpc;

/** An account signed in on this phone, as the account page shows it. */
public class HistoryAccount {
    public String userInputName;
    public String nick;
    public long userId;
    public long alipayHid;
    public String headImg;
    public String tokenKey;
    public String loginType;
    public long loginTime;

    @Override
    public boolean equals(Object o) {
        return o instanceof HistoryAccount && ((HistoryAccount) o).userId == userId;
    }

    @Override
    public int hashCode() {
        return (int) (userId ^ (userId >>> 32));
    }
}
