/*
 * Marks the account's login state as 2 and calls onSuccess on every callback waiting for login. It
 * logs their hash codes first.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class NotifyLoginSuccessTask implements Runnable {
	final AccountImpl owner;
	NotifyLoginSuccessTask(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
	public void run(){
		// Takes loginState first and callbackLock second. Code that takes both locks in the
		// opposite order could deadlock with this task.
		synchronized (owner.loginState) {
			owner.loginState.value = 2;
			synchronized(owner.callbackLock){
				if(owner.pendingCallbacks.size() > 0){
					LogUploader2.debug(AccountImpl.logTag,
							"当前已有的notify**********************************");
					for (IWxCallback notify : owner.pendingCallbacks) {
						LogUploader2.debug(AccountImpl.logTag,
								"notify = " + notify.hashCode());
					}
					LogUploader2.debug(AccountImpl.logTag,
							"当前已有的notify**********************************");

					for (IWxCallback notify : owner.pendingCallbacks) {
						LogUploader2.debug(AccountImpl.logTag,
								"login success notifying : notify = "
										+ notify.hashCode());
						notify.onSuccess();
					}
					// The callbacks are cleared after the loop, so each one is called once. A
					// callback that throws leaves the whole list uncleared.
					owner.pendingCallbacks.clear();
				}
				else{
					LogUploader2.debug(AccountImpl.logTag,
							"onLoginSuccess, notify == null");
				}
			}
		}
	}
}
