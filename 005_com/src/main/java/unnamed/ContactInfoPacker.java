/*
 * Parses a single-user profile reply of the form {"data":{...}} into a new AccountBase. It reads
 * the ext_sp extras itself and leaves the common fields to fillProfile; callers run unpackData and
 * then read getProfileContact.
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取云旺用户信息
 * 
 */
class ContactInfoPacker extends BaseProfilePacker implements JsonPacker {
	private static final String TAG = ContactInfoPacker.class.getSimpleName();
	/**
	 * Null until unpackData gets past the user_nick check, and replaced by a fresh object on each
	 * such call.
	 */
	private AccountBase profile;
	
	protected ContactInfoPacker() {
		
	}
	
	@Override
	public String packData() {
		return null;
	}
	
	/**
	 * 获取用户信息的Profile
	 */
	public AccountBase getProfileContact() {
		return this.profile;
	}
	
	@Override
	public int unpackData(String jsonData) {
		if (jsonData == null) {
			return -1;
		}
		
		try {
			LogUploader2.info(TAG, "ContactInfoPacker result:" + jsonData);
			JSONObject json = new JSONObject(jsonData);
			JSONObject data = json.getJSONObject("data");
			// A missing data object or user_nick throws here, so the method returns -1 before
			// profile is replaced.
			String userTBId = data.getString("user_nick");
			UserIdUtil.tbIdToHupanId(userTBId);
			profile = new AccountBase();
			
			if (data.has("ext_sp")) {
				JSONObject extSp = data.getJSONObject("ext_sp");
				if (extSp.has("bg_image")) {
					profile.setBgImg(extSp.getString("bg_image"));
				}
				
				if (extSp.has("user_identity")) {
					profile.setUserIdentity(extSp.getInt("user_identity"));
				}
				
				if (extSp.has("shop_name")) {
					String shopName = Html.fromHtml(extSp.getString("shop_name")).toString();
					profile.setShopName(shopName);
				}
			}
			
			// Runs after the ext_sp block, so a bad ext_sp value returns -1 with profile only
			// partly filled.
			fillProfile(profile, data);
			return 0;
		} catch (JSONException e) {
			LogUploader2.warn(TAG, e);
			LogUploader2.error("WxException", e.getMessage(), e);
		}
		
		return -1;
	}
}
