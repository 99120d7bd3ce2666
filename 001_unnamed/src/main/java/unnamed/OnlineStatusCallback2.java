/*
 * Follows the same pattern as AppOnlineStatusCallback, but for results keyed by short user ID:
 * every success, progress value and error is posted to the manager's mainHandler as a Runnable
 * that calls the wrapped callback. A success without exactly one result becomes error 11 with an
 * empty message.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class OnlineStatusCallback2 implements IWxCallback {
	final ContactManagerImpl manager;
	final IWxCallback callback;
	
	OnlineStatusCallback2(ContactManagerImpl manager, IWxCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
    @Override
    public void onSuccess(final Object... result) {
    		if (result == null || result.length != 1) {
    			this.onError(11, "");
    		}
    		else {
    			manager.mainHandler.post(new OnlineStatusResultRunnable(this, result));
    		}
    }

    @Override
    public void onProgress(final int code) {
    		manager.mainHandler.post(new ProgressRunnable2(this, code));
    }

    @Override
    public void onError(final int errCode, final String desc) {
		manager.mainHandler.post(new ErrorRunnable2(this, errCode, desc));
    }
}
