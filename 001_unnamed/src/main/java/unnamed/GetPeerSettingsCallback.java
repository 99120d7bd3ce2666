/*
 * Applies per-peer message receive flags from a JSON reply: each "peer" entry with a non-empty
 * "nick" becomes a PeerSetting in the peer-setting cache, updates the in-memory contact and the
 * receive-flag cache, and is paired with a database update. The wrapped callback gets the
 * PeerSetting list before the database is written. A JSONException is only logged, so in that case
 * the wrapped callback hears nothing from this method.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPeerSettingsCallback extends JsonResponseCallback {

	/**
	 * Supplies the contact manager, its caches and the lid that scopes both database updates.
	 */
	private AccountImpl account;
    final String authority = "com.alibaba.mobileim.gingko.model.provider";
    /**
     * Only written to when the app id is 2, with userPath appended.
     */
    final Uri contentUri = Uri.parse("content://" + authority);
    final String userPath = "user";
	
	public GetPeerSettingsCallback(AccountImpl account, IWxCallback callback) {
		super(callback);
		this.account = account;
	}
	
	@Override
	public void parseResult(String str) {
		try {
			JSONObject json = new JSONObject(str);
			// A missing or non-array "peer" throws JSONException and ends in the log-only catch
			// below.
			JSONArray peerSettings = json.getJSONArray("peer");
			// An empty array does nothing: no cache change, no callback and no database write.
			if (peerSettings.length() > 0) {
				// Sized for every entry, so entries skipped below leave unused slots at the end.
				ContentValues[] contentValuesArray = new ContentValues[peerSettings.length()];
				List<String[]> conditions = new ArrayList<String[]>(peerSettings.length());
				List<PeerSetting> peerSettingList = new ArrayList<PeerSetting>(peerSettings.length());
				for (int i = 0; i < peerSettings.length(); i++) {
					JSONObject obj = peerSettings.getJSONObject(i);
					
					// Entries with no or empty "nick" are skipped; the values array and the
					// conditions list are kept aligned in length and index.
					if (!obj.has("nick")) {
						continue;
					}
					String userId = obj.getString("nick");
					if (TextUtils.isEmpty(userId)) {
						continue;
					}
					String[] selectionArgs = new String[]{userId};
					// An entry without "flag" is treated as flag 0.
					int receiveFlag = 0;
					if (obj.has("flag")) {
						receiveFlag = obj.getInt("flag");
					}
					PeerSetting peerSetting = createPeerSetting(userId, receiveFlag);
					MsgReceiveSettingManager.getInstance().getPeerSettingCache().put(userId, peerSetting);
					peerSettingList.add(peerSetting);
					
					Contact contact = (Contact) account.getContactManager().getContact(userId);
					if (contact != null) {
						contact.setMsgRecFlag(receiveFlag);
					}
					ContentValues values = new ContentValues();
					values.put("receiveFlag", receiveFlag);
					// Indexing by conditions.size() packs kept entries together; for entries [A,
					// skipped, C], A goes to slot 0 and C to slot 1.
					contentValuesArray[conditions.size()] = values;
					conditions.add(selectionArgs);
					
					account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(userId, receiveFlag);;
				}
				// With three entries and one skipped, the array has length 3 but conditions has 2,
				// so it is cut to 2 and every values slot has a matching selection.
				if (conditions.size() < contentValuesArray.length) {
					contentValuesArray = Arrays.copyOf(contentValuesArray, conditions.size());
				}
				if (callback != null) {
					// If every entry was skipped the callback still runs, with an empty list.
					callback.onSuccess(peerSettingList);
				}
				if (IMChannel.getAppId() == 2) {
					DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(contentUri, userPath), account.getLid(), "userId=?", conditions, contentValuesArray);
				}
				// Runs for every app id, after the optional write above.
				DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, account.getLid(), "userId=?", conditions, contentValuesArray);
				
			}
			
		} catch (JSONException e) {
			Logger3.logDebug("GetSettings", "parseTribeSettings error!!!");
		}
		
	}
	
	/**
	 * Splits the full user id into the short lid and the app key that PeerSetting stores.
	 */
	private PeerSetting createPeerSetting(String userId, int receiveFlag) {
		String appKey = AppKeyUtil.getAppkeyFromUserId(userId);
		String lid = UserIdUtil.getShortUserID(userId);
		return new PeerSetting(lid, appKey, receiveFlag);
	}
	
	@Override
	public void success(String str) {
		parseResult(str);
	}
	
}
