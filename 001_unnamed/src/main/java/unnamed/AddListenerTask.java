/*
 * Adds one connection listener to the account's shared listener list, and does so when run rather
 * than when constructed.
 */
package unnamed;

import com.alibaba.mobileim.login.IYWConnectionListener;

class AddListenerTask implements Runnable{
	final AccountImpl owner;
	final IYWConnectionListener listener;
	AddListenerTask(AccountImpl accountImpl, IYWConnectionListener connectionListener) {
		this.owner = accountImpl;
		this.listener = connectionListener;
	}
	public void run(){
		owner.connectionListeners.add(listener);
	}
}
