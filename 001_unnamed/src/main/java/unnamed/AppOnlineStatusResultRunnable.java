/*
 * Converts a map from full user ID to IOnlineContact into a map keyed by YWAppContactImpl
 * contacts. Each key is built from the short user ID and app key that AccountStore extracts from
 * the full ID, and each value carries only the online status; the result goes to the wrapped
 * callback's onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IOnlineContact;
import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.YWAppContactImpl;
import com.alibaba.mobileim.contact.YWOnlineContact;

import java.util.HashMap;
import java.util.Map;

class AppOnlineStatusResultRunnable implements Runnable {
	final AppOnlineStatusCallback parent;
	final Object[] results;
	
	AppOnlineStatusResultRunnable(AppOnlineStatusCallback parent, Object[] results) {
		this.parent = parent;
		this.results = results;
	}
	
	@SuppressWarnings("unchecked")
	@Override
	public void run() {			
		// The caller only checked that there is exactly one result, so anything other than this
		// map throws ClassCastException here on the handler.
		final Map<String, IOnlineContact> onlineContactMap = (Map<String, IOnlineContact>) results[0];

		Map<IYWContact, YWOnlineContact> contactStatusMap = new HashMap<IYWContact, YWOnlineContact>();
		for (Map.Entry<String, IOnlineContact> entry: onlineContactMap.entrySet()) {
			final YWOnlineContact onlineContact = new YWOnlineContact();
			onlineContact.setOnlineStatus((entry.getValue()).getOnlineStatus());
			// Keys are new contact objects, so looking one up with another contact instance
			// depends on YWAppContactImpl's equals and hashCode.
			contactStatusMap.put(new YWAppContactImpl(new YWAppContactImpl.a(AccountStore.getShortUserID(entry.getKey()), AccountStore.getAppkeyFromUserId(entry.getKey()))), onlineContact);
		}
		
		if (contactStatusMap != null && parent.callback != null) {
        		parent.callback.onSuccess(contactStatusMap);
        }
	}
}
