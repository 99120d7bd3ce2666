package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * Same as OnlineStatusCallback2, but results are keyed by contact objects that carry an appKey.
 */
class AppOnlineStatusCallback implements IWxCallback {
	final ContactManagerImpl2 manager;
	final IWxCallback callback;
	
	AppOnlineStatusCallback(ContactManagerImpl2 manager, IWxCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}
	
    @Override
    public void onSuccess(final Object... result) {
    		if (result == null || result.length != 1) {
    			// Reports error 11 for a result that is not exactly one element. It is posted like
    			// any other error.
    			this.onError(11, "");
    		}
    		else {
    			manager.handler.post(new AppOnlineStatusResultRunnable(this, result));
    		}    		
    }

    @Override
    public void onProgress(final int code) {
    		manager.handler.post(new AppProgressRunnable(this, code));
    }

    @Override
    public void onError(final int errCode, final String desc) {
		manager.handler.post(new AppErrorRunnable(this, errCode, desc));
    }
}
