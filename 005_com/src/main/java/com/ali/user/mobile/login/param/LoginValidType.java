package com.ali.user.mobile.login.param;

import unnamed.ClassRefAnchor;

/**
 * login valid type
 */
public enum LoginValidType {

    /**
     * login with password
     */
    WITH_PWD("withpwd"),

    /**
     * login with sso token
     */
    WITH_SSOTOKEN("withssotoken"),

    /**
     * login with check code
     */
    WITH_CHECK("withcheck");

    /**
     * 类型
     */
    private String type;

    /**
     * 构造函数
     */
    LoginValidType(String type) {
        // The branch never runs; it only keeps a reference to ClassRefAnchor.
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
        this.type = type;
    }

    /**
     * 获取类型
     */
    public String getType() {
        // Returns the lowercase wire value, for example "withpwd" for WITH_PWD.
        return type;
    }
}
