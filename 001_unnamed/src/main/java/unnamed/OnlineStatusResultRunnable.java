/*
 * Turns a map from full user ID to IOnlineContact into a map from short user ID to a
 * YWOnlineContact that holds only the online status, and hands it to the wrapped callback's
 * onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.contact.YWOnlineContact;

import java.util.HashMap;
import java.util.Map;

class OnlineStatusResultRunnable implements Runnable {
	final OnlineStatusCallback2 parent;
	final Object[] results;
	
	OnlineStatusResultRunnable(OnlineStatusCallback2 parent, Object[] results) {
		this.parent = parent;
		this.results = results;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {			
		final Map<String, IOnlineContact> onlineContactMap = (Map<String, IOnlineContact>) results[0];

		Map<String, YWOnlineContact> contactStatusMap = new HashMap<String, YWOnlineContact>();
		
		for (Map.Entry<String, IOnlineContact> entry: onlineContactMap.entrySet()) {
			final YWOnlineContact onlineContact = new YWOnlineContact();
			onlineContact.setOnlineStatus((entry.getValue()).getOnlineStatus());
			// Keys drop the app key, so when two full IDs share a short ID but differ in app key,
			// only one of their entries survives.
			contactStatusMap.put(UserIdUtil.getShortUserID(entry.getKey()), onlineContact);
		}
		
		if (contactStatusMap != null && parent.callback != null) {
        		parent.callback.onSuccess(contactStatusMap);
        }
	}
}
