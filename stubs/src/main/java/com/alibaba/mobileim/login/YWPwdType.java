// Stand-in for the IM SDK: only the members this project calls.
package com.alibaba.mobileim.login;

/** Kind of credential given at login; value is the number the channel uses. */
public enum YWPwdType {
    yw(0), token(1), trust_token(2), openID(3), ssoToken(4), havana_token(5),
    /** A plain password, numbered like yw. */
    pwd(0),
    /** An open-IM id login; the channel takes it as it takes openID. */
    openimid(3);

    private final int value;

    YWPwdType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
