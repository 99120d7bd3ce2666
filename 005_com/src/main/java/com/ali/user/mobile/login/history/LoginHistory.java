/*
 * Holds one remembered login: the account name, the login time, and a type string that matches one
 * of the two constants. Two entries count as the same when their account and type match, whatever
 * their login time.
 */
package com.ali.user.mobile.login.history;

/**
 * 登录历史数据bean对象
 * 
 */
public class LoginHistory {
	/**
	 * 登录类型：淘宝号登录
	 */
	public static final String TYPE_TAOBAO = "taobao";
	/**
	 * 登录历史选择类型：支付宝登录
	 */
	public static final String TYPE_ALIPAY = "alipay";
	public String loginAccount;
	public long loginTime;
	public String loginType;
	
	public LoginHistory(String loginAccount, long loginTime, String loginType) {
		super();
		this.loginAccount = loginAccount;
		this.loginTime = loginTime;
		this.loginType = loginType;
	}

	public LoginHistory() {
		
	}

	/**
	 * Only loginAccount and loginType go into the hash, so it agrees with equals. A null field
	 * adds 0. For example, the same account logged in at two different times gives one hash.
	 */
	@Override
	public int hashCode() {

		final int prime = 31;
		int result = 1;
		result = prime * result
				+ ((this.loginAccount == null) ? 0 : this.loginAccount.hashCode());
		result = prime * result
				+ ((this.loginType == null) ? 0 : this.loginType.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {

		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (this.getClass() != obj.getClass())
			return false;
		LoginHistory other = (LoginHistory) obj;
        if (this.loginAccount == null) {
            if (other.loginAccount != null)
                return false;
        } else if (!this.loginAccount.equals(other.loginAccount))
            return false;
        if (this.loginType == null) {
            if (other.loginType != null)
                return false;
        } else if (!this.loginType.equals(other.loginType))
            return false;
		return true;
	}

	/**
	 * Returns only the account name, which may be null. The type and time are left out.
	 */
	@Override
	public String toString() {
	    return this.loginAccount;
	}
}
