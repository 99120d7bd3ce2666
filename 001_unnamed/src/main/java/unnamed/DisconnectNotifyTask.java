/*
 * Tells every registered connection listener that the account disconnected, passing code -3 and
 * the stored reason text.
 */
package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;

class DisconnectNotifyTask implements Runnable {
	final AccountImpl owner;
	final String reason;
	DisconnectNotifyTask(AccountImpl accountImpl, String string) {
		this.owner = accountImpl;
		this.reason = string;
	}
	public void run(){
		for (IYWConnectionListener listener : owner.connectionListeners) {
			listener.onDisconnect(-3, reason);
		}
	}
}
