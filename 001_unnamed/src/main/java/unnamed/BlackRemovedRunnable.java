/*
 * Applies a remove-from-blacklist reply: on retcode 0 it drops the ID from the manager's cached
 * blacklist and reports the removed user as an app contact. A nonzero retcode produces no callback
 * at all.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.contact.IYWContact;

class BlackRemovedRunnable implements Runnable {
	final ContactManagerImpl2.DelBlackCallback listener;
	final CntRspDelblack response;
	
	BlackRemovedRunnable(ContactManagerImpl2.DelBlackCallback listener, CntRspDelblack response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		if (response.getRetcode() == 0) {
			if (IMChannel.a_3) {
				Logger3.logDebug("test", "移出黑名单成功");
			}
			String blackId = response.getBlackId();
			// Skipped if the blacklist was never loaded or the server returned it as null.
			if (listener.manager.blackList != null) {
				listener.manager.blackList.remove(blackId);
			}
			if (listener.callback != null) {
				// The contact is rebuilt from the full ID by parsing its app key and short user ID
				// out of it.
				final String appKey = AppKeyUtil.getAppkeyFromUserId(blackId);
				final IYWContact contact = ContactFactory.createAPPContact(UserIdUtil.getShortUserID(blackId), appKey);			
				listener.callback.onSuccess(contact);
			}
		}
	}
}
