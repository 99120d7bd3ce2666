/*
 * Tells every registered connection listener that the account is reconnecting, and takes no locks.
 */
package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;

class ReConnectingNotifyTask implements Runnable {
	final AccountImpl owner;
	ReConnectingNotifyTask(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
	public void run(){
		for (IYWConnectionListener listener : owner.connectionListeners) {
			listener.onReConnecting();
		}
	}
}
