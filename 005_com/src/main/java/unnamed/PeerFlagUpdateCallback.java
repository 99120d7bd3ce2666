/*
 * After a successful reply to a change of one contact's message receive flag, applies the new flag
 * locally: on the contact object, in the receive flag cache, in the peer settings cache and in the
 * contact database rows.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.ContentValues;
import android.net.Uri;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

/**
 * 个人flag修改回调
 *
 */
public class PeerFlagUpdateCallback extends SettingsResponseCallback {

	final String authority = "com.alibaba.mobileim.gingko.model.provider";

	final Uri providerUri = Uri.parse("content://" + authority);

	final String userPath = "user";

	private IAccount account;

	private String userId;

	private int msgRecFlag;

	public PeerFlagUpdateCallback(IAccount account, String userId, int msgRecFlag, IWxCallback callback) {
		super(callback);
		this.account = account;
		this.userId = userId;
		this.msgRecFlag = msgRecFlag;
	}

	@Override
	public void success() {
		Contact contact = (Contact)account.getContactManager().getContact(userId);
		if(contact != null){
			contact.setMsgRecFlag(msgRecFlag);
		}

		if(contact != null && account.getContactManager().getContactsCache() != null){
			String key = AccountStore.getPrefix(contact.getAppKey())+contact.getUserId();
			// The flag cache is only updated for a key it already holds; no new entry is added.
			if(account.getContactManager().getContactsCache().getMsgReceiveFlagCache().containsKey(key)){
				account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(key, msgRecFlag);
			}
		}
		if(ReceiveSettingManager.getInstance().getPeerSettingCache() != null){
			// userId is split after its eighth character, the rest going in first and the first
			// eight second, the same order buildPeerSetting uses; userId must have at least eight
			// characters.
			PeerSettingsModel tmpModel = new PeerSettingsModel(userId.substring(8), userId.substring(0, 8), msgRecFlag);
			ReceiveSettingManager.getInstance().getPeerSettingCache().put(userId, tmpModel);
		}

		ContentValues values = new ContentValues();
		values.put("receiveFlag", msgRecFlag);

		// With app id 2 the provider's user path is updated as well as the contacts table.
		if(IMChannel.getAppId() == 2){
			DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(providerUri, userPath),
					account.getLid(), "userId=?", new String[]{userId}, values);
		}

		DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a,
				account.getLid(), "userId=?", new String[]{userId}, values);
	}

}
