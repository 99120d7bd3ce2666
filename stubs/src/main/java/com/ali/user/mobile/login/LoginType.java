// Stand-in for the account sign-in SDK: only the members this project calls.
package com.ali.user.mobile.login;

/** The kinds of account a login page signs in with; the type string travels in LoginParam.loginType. */
public enum LoginType {
    TAOBAO_ACCOUNT("taobao"), ALIPAY_ACCOUNT("alipay");

    private final String type;

    LoginType(String type) {
        this.type = type;
    }

    public String getType() {
        return type;
    }
}
