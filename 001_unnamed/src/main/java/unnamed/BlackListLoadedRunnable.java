/*
 * Replaces the manager's cached blacklist with the list from a get-blacklist reply and reports it
 * as app contacts, each built from the short user ID and app key taken from a full blacklist ID.
 */
package unnamed;

import com.alibaba.mobileim.channel.itf.mimsc.CntRspGetblack;
import com.alibaba.mobileim.contact.IYWContact;

import java.util.ArrayList;
import java.util.List;

class BlackListLoadedRunnable implements Runnable {
	final ContactManagerImpl2.GetBlackCallback listener;
	final CntRspGetblack response;
	
	BlackListLoadedRunnable(ContactManagerImpl2.GetBlackCallback listener, CntRspGetblack response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		// Assigned exactly as returned, null included; a null or empty list still gives onSuccess
		// an empty contact list, never null.
		listener.manager.blackList = response.getBlackList();
		final List<IYWContact> contacts = new ArrayList<IYWContact>();			
		if (listener.manager.blackList != null && listener.manager.blackList.size() > 0) {			
			for (String blackId : listener.manager.blackList) {
				final String appKey = AppKeyUtil.getAppkeyFromUserId(blackId);
				final IYWContact contact = ContactFactory.createAPPContact(UserIdUtil.getShortUserID(blackId), appKey);
				contacts.add(contact);				
			}
		}
		
		if (listener.callback != null) {
			listener.callback.onSuccess(contacts);
		}
	}
}
