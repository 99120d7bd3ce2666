/*
 * After a reconnect, sets the login state to 2 and flushes the waiting callbacks under both locks,
 * then tells each listener about the reconnect.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.login.IYWConnectionListener;

class ReConnectedNotifyTask implements Runnable {
	final AccountImpl owner;
	ReConnectedNotifyTask(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
	public void run(){
		synchronized (owner.loginState) {
			owner.loginState.value = 2;
			synchronized (owner.callbackLock) {
				for (IWxCallback notify : owner.pendingCallbacks) {
					notify.onSuccess();
				}
				owner.pendingCallbacks.clear();
			}
		}
		// Listeners are called after both locks are released, so a slow listener does not hold up
		// login-state checks.
		for (IYWConnectionListener listener : owner.connectionListeners) {
			listener.onReConnected();
		}
	}
}
