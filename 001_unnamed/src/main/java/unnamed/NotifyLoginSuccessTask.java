package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class NotifyLoginSuccessTask implements Runnable {
	final AccountImpl owner;
	NotifyLoginSuccessTask(AccountImpl accountImpl) {
		this.owner = accountImpl;
	}
	public void run(){
		synchronized (owner.loginStateHolder) {
			owner.loginStateHolder.loginState = 2;
			synchronized(owner.callbackLock){
				if(owner.loginCallbacks.size() > 0){
					Logger3.logDebug(AccountImpl.TAG,
							"当前已有的notify**********************************");
					for (IWxCallback notify : owner.loginCallbacks) {
						Logger3.logDebug(AccountImpl.TAG,
								"notify = " + notify.hashCode());
					}
					Logger3.logDebug(AccountImpl.TAG,
							"当前已有的notify**********************************");

					for (IWxCallback notify : owner.loginCallbacks) {
						Logger3.logDebug(AccountImpl.TAG,
								"login success notifying : notify = "
										+ notify.hashCode());
						notify.onSuccess();
					}
					owner.loginCallbacks.clear();
				}
				else{
					Logger3.logDebug(AccountImpl.TAG,
							"onLoginSuccess, notify == null");
				}
			}
		}
	}
}
