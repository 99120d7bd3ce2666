/*
 * Rather than calling the wrapped callback directly, it posts each online-status result, progress
 * value and error to the manager's mainHandler as a small Runnable that calls it. A success must
 * carry exactly one result, the status map; any other shape becomes error 11 with an empty
 * message.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class AppOnlineStatusCallback implements IWxCallback {
	final ContactManagerImpl manager;
	final IWxCallback callback;
	
	AppOnlineStatusCallback(ContactManagerImpl manager, IWxCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
    @Override
    public void onSuccess(final Object... result) {
    		if (result == null || result.length != 1) {
    			this.onError(11, "");
    		}
    		else {
    			manager.mainHandler.post(new AppOnlineStatusResultRunnable(this, result));
    		}    		
    }

    @Override
    public void onProgress(final int code) {
    		manager.mainHandler.post(new AppProgressRunnable(this, code));
    }

    @Override
    public void onError(final int errCode, final String desc) {
		manager.mainHandler.post(new AppErrorRunnable(this, errCode, desc));
    }
}
