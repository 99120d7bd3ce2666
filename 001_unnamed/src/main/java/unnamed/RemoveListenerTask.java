/*
 * Removes one connection listener from the account's shared list when run. A listener that is not
 * registered leaves the list unchanged.
 */
package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;

class RemoveListenerTask implements Runnable {
	final AccountImpl owner;
	final IYWConnectionListener listener;
	RemoveListenerTask(AccountImpl accountImpl,
			IYWConnectionListener connectionListener) {
		this.owner = accountImpl;
		this.listener = connectionListener;
	}
	public void run(){
		owner.connectionListeners.remove(listener);
	}
}
