/*
 * Runs a later token login on the account, passing the password type, callback and timeout it was
 * built with, through AccountImpl.tokenLogin.
 */
package unnamed;

import com.alibaba.mobileim.channel.constant.WXType;
import com.alibaba.mobileim.channel.event.IWxCallback;

class LoginRetryTask implements Runnable {
	final AccountImpl owner;
	final WXType.WXPwdType pwdType;
	final IWxCallback callback;
	final long timeout;
	LoginRetryTask(AccountImpl accountImpl, WXType.WXPwdType wxPwdType, IWxCallback notify, long wait) {
		this.owner = accountImpl;
		this.pwdType = wxPwdType;
		this.callback = notify;
		this.timeout = wait;
	}
	public void run(){
		owner.tokenLogin(pwdType, callback, timeout);
	}
}
