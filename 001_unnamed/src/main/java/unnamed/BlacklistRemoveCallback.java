/*
 * Handles the server's reply to a request that takes a contact off the blacklist. A reply counts
 * as success only when it holds exactly one CntRspDelblack with return code 0. On success, the
 * contact (if one was given) goes back to user type 0, its values are written to the local
 * database under the account id, and then the caller receives the blackId. Any other reply becomes
 * error -1, and channel errors pass through unchanged.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.CntRspDelblack;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

/**
 * 从黑名单中移出
 *
 */
public class BlacklistRemoveCallback implements IWxCallback {

	/**
	 * May be null, in which case success skips the local type change and the database write.
	 */
	private Contact contact;
	private ContactManager contactManager;
	private IWxCallback callback;
	private ContactManagerImpl listener;
	private EgoAccountWrapper manager;

	public BlacklistRemoveCallback(EgoAccountWrapper manager,
			IWxCallback callback, Contact contact,
			ContactManager contactManager, ContactManagerImpl listener) {
		super();
		this.manager = manager;
		this.callback = callback;
		this.contact = contact;
		this.contactManager = contactManager;
		this.listener = listener;
	}

	@Override
	public void onSuccess(Object... result) {
		if (result == null || result.length != 1
				|| !(result[0] instanceof CntRspDelblack)
				|| ((CntRspDelblack) result[0]).getRetcode() != 0) {
			if (IMChannel.a_3) {
				Logger3.logDebug("test", "移出黑名单失败");
			}
			if (callback != null) {
				// The code is always -1 with an empty message, so a malformed reply and a nonzero
				// retcode look the same to the caller.
				callback.onError(-1, "");
			}
			return;
		}
		CntRspDelblack value = (CntRspDelblack) result[0];
		if (IMChannel.a_3) {
			Logger3.logDebug("test", "移出黑名单成功");
		}
		if (contact != null) {
			// The type is changed before getContentValues is read, so the values written below are
			// taken after the update.
			contactManager.changeUserType(contact, 0);
			DataBaseUtils.replaceValue(IMChannel.getApplication(),
					ContactsConstract.m.a, manager.getID(),
					contact.getContentValues());
		}
		String blackId = value.getBlackId();
		if (callback != null) {
			callback.onSuccess(blackId);
		}
		
	}

	@Override
	public void onError(final int errCode, final String info) {
		if (callback != null) {
			callback.onError(errCode, info);
		}
	}

	@Override
	public void onProgress(final int process) {

	}

}
