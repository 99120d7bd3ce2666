/*
 * Pairs an account id with its bound token.
 */
package com.ali.user.mobile.rpc.bind;

import android.text.TextUtils;

public class MeizuBindAccount {
	public String accountId;
	public String bindedToken;
	
	public MeizuBindAccount(){}
	
	public MeizuBindAccount(String accountId, String bindedToken){
		this.accountId = accountId;
		this.bindedToken = bindedToken;
	}
	
	/**
	 * Replaces the token only when the ids match (TextUtils.equals treats two nulls as equal) and
	 * the incoming token is non-empty; a null argument throws.
	 */
	public void update(MeizuBindAccount meizuBindAccount){
		//同一账号且有新的 bindedToken 时更新
		if(TextUtils.equals(accountId, meizuBindAccount.accountId)
				&& !TextUtils.isEmpty(meizuBindAccount.bindedToken)){
			this.bindedToken = meizuBindAccount.bindedToken;
		}
	}
	
	public String toString(){
		return "<"+accountId+","+bindedToken+">";
	}
}
