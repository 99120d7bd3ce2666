/*
 * On success it posts a ProfileUpdateRunnable to the manager's handler, which saves the profile
 * before the wrapped callback hears of success; errors and progress go straight to the wrapped
 * callback on the calling thread.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class ProfileUpdateCallback2 implements IWxCallback {
	final ContactManagerImpl2 manager;
	final CasUser profile;
	final IWxCallback callback;
	
	ProfileUpdateCallback2(ContactManagerImpl2 manager, CasUser profile, IWxCallback callback) {
		this.manager = manager;
		this.profile = profile;
		this.callback = callback;
	}
	
    @Override
    public void onSuccess(Object... result) {   
    		manager.handler.post(new ProfileUpdateRunnable(this, result));
    }

    @Override
    public void onError(int errCode, String desc) {
    		if (callback != null) {
    			callback.onError(errCode, desc);
    		}
    }

    @Override
    public void onProgress(int progress) {
    		if (callback != null) {
    			callback.onProgress(progress);
    		}
    }
}
