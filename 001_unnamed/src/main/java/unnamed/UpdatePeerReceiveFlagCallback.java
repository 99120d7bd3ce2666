/*
 * When success runs, applies one peer's new message receive flag to the in-memory contact, to the
 * receive-flag cache if it already has the peer, to the peer-setting cache and to the user rows in
 * the database. The peer-setting cache uses the full peerId as key, as GetPeerSettingsCallback
 * does. The database write matches on the full peerId, with a second provider Uri written when the
 * app id is 2.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

public class UpdatePeerReceiveFlagCallback extends ResponseCallback2 {

	private AccountImpl account;
	private String peerId;
	private int receiveFlag;
	
	final String authority = "com.alibaba.mobileim.gingko.model.provider";
    final Uri contentUri = Uri.parse("content://" + authority);
    final String userPath = "user";
	
	public UpdatePeerReceiveFlagCallback(AccountImpl account, String peerId, int receiveFlag, IWxCallback callback) {
		super(callback);
		this.account = account;
		this.peerId = peerId;
		this.receiveFlag = receiveFlag;
	}
	
	@Override
	public void success() {
		Contact contact = (Contact) account.getContactManager().getContact(peerId);
		if (contact != null) {
			contact.setMsgRecFlag(receiveFlag);
		}
		
		// The cache key is the app key prefix plus the contact's user id; without a contact, the
		// cache is left alone.
		if (contact != null && (account.getContactManager().getContactsCache() != null)) {
			String appKey = contact.getAppKey();
			String userId = contact.getUserId();
			String uid = AppKeyUtil.getPrefix(appKey) + userId;
			// Only an existing entry is overwritten, so no new key is added here.
			if (account.getContactManager().getContactsCache().getMsgReceiveFlagCache().containsKey(uid)) {
				account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(uid, receiveFlag);
			}
		}
		
		if (MsgReceiveSettingManager.getInstance().getPeerSettingCache() != null) {
			// the first 8 characters of the peer id are its app key prefix
			String lid = peerId.substring(8);
			// For peerId "abcdefghbob", the app key is "abcdefgh" and the lid is "bob".
			String appKey = peerId.substring(0, 8);
			PeerSetting setting = new PeerSetting(lid, appKey, receiveFlag);
			MsgReceiveSettingManager.getInstance().getPeerSettingCache().put(peerId, setting);
		}
		
		ContentValues values = new ContentValues();
		values.put("receiveFlag", receiveFlag);
		if (IMChannel.getAppId() == 2) {
			// Written only when the app id is 2, with userPath appended.
			DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(contentUri, userPath), account.getLid(), "userId=?", new String[]{peerId}, values);
		}
		// Written for every app id, after the optional update above.
		DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, account.getLid(), "userId=?", new String[]{peerId}, values);
		
	}
}
