/*
 * Tells each IContactProfileUpdateListener registered with the manager that the profile for one
 * user ID and app key changed, logging each call, in the order the manager's collection iterates.
 */
package unnamed;

import com.alibaba.mobileim.gingko.presenter.contact.IContactProfileUpdateListener;

class ProfileUpdateNotifier implements Runnable {
	final ContactManagerImpl manager;
	final String userId;
	final String appKey;
	
	ProfileUpdateNotifier(ContactManagerImpl manager, String userId, String appKey) {
		this.manager = manager;
		this.userId = userId;
		this.appKey = appKey;		
	}

	@Override
	public void run() {
		for (IContactProfileUpdateListener listener : manager.profileUpdateListeners) {
			LogUploader2.v("YWContactManagerImpl", "notifyContactProfileUpdate = " + listener + " userid=" + userId + " appkey =" + appKey);
			listener.onProfileUpdate(userId, appKey);
		}
	}
}
