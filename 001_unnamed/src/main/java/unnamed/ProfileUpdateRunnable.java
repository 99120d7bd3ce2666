/*
 * Saves the CasUser held by ProfileUpdateCallback2 under its own app key, then passes the original
 * success results to the wrapped callback, so the cache is updated before anyone is told.
 */
package unnamed;

class ProfileUpdateRunnable implements Runnable {
	final ProfileUpdateCallback2 wrapper;
	final Object[] results;
	
	ProfileUpdateRunnable(ProfileUpdateCallback2 wrapper, Object[] results) {
		this.wrapper = wrapper;
		this.results = results;
	}
	
	@Override
	public void run() {
		wrapper.manager.updateProfileInfo(wrapper.profile.appKey, wrapper.profile);
    	if (wrapper.callback != null) {
    		wrapper.callback.onSuccess(results);
    	}
	}
}
