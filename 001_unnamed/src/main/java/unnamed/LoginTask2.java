/*
 * Runnable posted by loginAsync that starts a login through the IO interface on the dispatcher's
 * handler thread. Without an interface, the login listener, if set, gets loginFail with -4. A
 * NullPointerException during the attempt is logged and reported as -6, and any exception from
 * that second report is swallowed.
 */
package unnamed;

import com.alibaba.mobileim.channel.LoginParam;
import com.alibaba.mobileim.channel.service.IEgoAccount;
import com.alibaba.mobileim.channel.service.InetIOInterface;

class LoginTask2 implements  Runnable{
	final ChannelRequestDispatcher dispatcher;
	final IEgoAccount account;
	final LoginParam loginParam ;

	LoginTask2(ChannelRequestDispatcher dispatcher,IEgoAccount loginAccount,
				final LoginParam loginParam){
		this.dispatcher = dispatcher;
		this.account = loginAccount;
		this.loginParam = loginParam;
	}

	@Override
	public void run() {
		try {
			InetIOInterface io = dispatcher.getIOInterface(account.getAccount());
			if (io != null) {
				io.login(account,loginParam);
			} else {
				if(loginParam.getListener()!=null)
					loginParam.getListener().loginFail(account.getAccount(),
					-4, null, null, null);
			}
		} catch (NullPointerException e) {
			LogUploader2.w(ChannelRequestDispatcher.TAG, e);
			try {
				loginParam.getListener().loginFail(account.getAccount(),
						-6, null, null, null);
			} catch (Exception e1) {
			}
		}
	}
}
