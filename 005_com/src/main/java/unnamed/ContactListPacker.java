/*
 * Parses a multi-user profile reply whose data field is an array of contact objects. It fills one
 * AccountBase per contact through fillProfile and keys it by the converted user id.
 */
package unnamed;

import com.alibaba.mobileim.channel.contact.IProfileContact;
import com.alibaba.mobileim.channel.itf.JsonPacker;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取用户profile
 * 
 */
class ContactListPacker extends BaseProfilePacker implements JsonPacker {
	private static final String TAG = ContactListPacker.class.getSimpleName();
	/**
	 * Never cleared, so repeated unpackData calls add to the same map; a duplicate user id keeps
	 * the later entry.
	 */
	private Map<String, IProfileContact> contacts = new HashMap<String, IProfileContact>();
	
	protected ContactListPacker() {
		
	}
	
	public Map<String, IProfileContact> getContacts() {
		return contacts;
	}

	@Override
	public String packData() {
		return null;
	}
	

	@Override
	public int unpackData(String jsonData) {
		if (jsonData == null) {
			return -1;
		}
		
		try {
			LogUploader2.info(TAG, "ContactListPacker result:" + jsonData);
			JSONObject json = new JSONObject(jsonData);
			JSONArray data = json.getJSONArray("data");
			int size = data.length();
			for (int i = 0; i < size; i++) {
				JSONObject contact = data.optJSONObject(i);
				// A contact without user_nick is logged and skipped while the loop goes on, so 0
				// can be returned with fewer entries than the array holds.
				try {
					String userTbId = contact.getString("user_nick");
					String userId = UserIdUtil.tbIdToHupanId(userTbId);
					AccountBase profile = new AccountBase();
					
					fillProfile(profile, contact);
					contacts.put(userId, profile);
				} catch (JSONException e) {
					LogUploader2.warn(TAG, e);
				}
			}
			return 0;
		} catch (JSONException e) {
			LogUploader2.warn(TAG, e);
			LogUploader2.error("WxException", e.getMessage(), e);
		}
		
		return -1;
	}

}
