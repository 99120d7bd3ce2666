/*
 * Completes a logout: calls the pending login callback once and clears it, then notifies each
 * connection listener with code 0.
 */
package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;

class LogoutNotifyTask implements Runnable {
	final AccountImpl owner;
	LogoutNotifyTask(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
	public void run(){
		if (owner.loginCallback != null) {
			owner.loginCallback.onSuccess();
		}
		owner.loginCallback = null;
		for (IYWConnectionListener listener : owner.connectionListeners) {
			listener.onDisconnect(0, "正常登出");
		}

	}
}
