/*
 * Value object for a remembered login, holding the account name, the time of login and the account
 * type, which is one of the two type constants or anything else a caller passes. Equality and
 * hashing use only the account and the type.
 */
package com.ali.user.mobile.login.ui.adapter;

import com.pnf.dex2jar0;

import unnamed.ClassRefAnchor;

/**
 * 登录账户信息,包括登录名和登录时间
 * 
 */
public class LoginAccount {
    public static final String TYPE_ALIPAY = "alipay";
    public static final String TYPE_TAOBAO = "taobao";
    
    public String loginAccount;
    /**
     * This field is ignored by equals and hashCode, so the same account logged in at two times
     * counts as one entry in hash-based collections.
     */
    public long loginTime;
    public String loginType;
    public LoginAccount(){
        if (Boolean.FALSE) {
            String.valueOf(ClassRefAnchor.class);
        }
    }
    public LoginAccount(String loginAccount, long loginTime, String loginType) {
        this.loginAccount = loginAccount;
        this.loginTime = loginTime;
        this.loginType = loginType;
    }

    @Override
    public int hashCode() {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        final int prime = 31;
        int result = 1;
        // The hash is built from the account and the type, with null counting as 0. With both
        // null, it is 31 * (31 * 1 + 0) + 0 = 961.
        result = prime * result + ((loginAccount == null) ? 0 : loginAccount.hashCode());
        result = prime * result + ((loginType == null) ? 0 : loginType.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        dex2jar0.mark(dex2jar0.isEnabled() ? 1 : 0);
        if (this == obj)
            return true;
        if (obj == null)
            return false;
        // The exact class must match, so a subclass instance is never equal to a plain
        // LoginAccount.
        if (getClass() != obj.getClass())
            return false;
        LoginAccount other = (LoginAccount) obj;
        if (loginAccount == null) {
            if (other.loginAccount != null)
                return false;
        } else if (!loginAccount.equals(other.loginAccount))
            return false;
        if (loginType == null) {
            if (other.loginType != null)
                return false;
        } else if (!loginType.equals(other.loginType))
            return false;
        return true;
    }
    
    @Override
    public String toString() {
        // Returns the bare account name, which is null when none was set.
        return loginAccount;
    }
}
