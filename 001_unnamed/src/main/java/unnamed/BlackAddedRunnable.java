/*
 * Rebuilds the added user as an app contact from the short ID and app key parsed out of the full
 * blacklisted ID, and hands it to the listener's callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspAddblack;
import com.alibaba.mobileim.contact.IYWContact;

/**
 * Applies a successful add-to-blacklist. Nonzero retcodes are reported through the callback's
 * onError.
 */
class BlackAddedRunnable implements Runnable {
	final ContactManagerImpl2.AddBlackCallback listener;
	final CntRspAddblack response;
	
	BlackAddedRunnable(ContactManagerImpl2.AddBlackCallback listener, CntRspAddblack response) {
		this.listener = listener;
		this.response = response;
	}

	@Override
	public void run() {
		if (response.getRetcode() == 0) {
			if (IMChannel.a_3) {
				Logger3.logDebug("test", "加入黑名单成功");
			}
			final String blackId = response.getBlackId();
			// The cached list stays null until a blacklist load, so an add made before any load is
			// not recorded locally.
			if (listener.manager.blackList != null) {
				listener.manager.blackList.add(blackId);
			}
			if (listener.callback != null) {
				final String appKey = AppKeyUtil.getAppkeyFromUserId(blackId);
				final IYWContact contact = ContactFactory.createAPPContact(UserIdUtil.getShortUserID(blackId), appKey);			
				listener.callback.onSuccess(contact);
			}
		} else if (listener.callback != null) {
			listener.callback.onError(response.getRetcode(), "");
		}
	}
}
