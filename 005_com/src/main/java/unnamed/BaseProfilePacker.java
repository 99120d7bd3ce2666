/*
 * Copies the fields of one contact JSON object into an AccountBase, and the packer subclasses call
 * fillProfile after parsing a server reply. Each field is read in its own try block, so a missing
 * or malformed field leaves only that setter uncalled while the others are still copied. Text
 * fields pass through Html.fromHtml(...).toString(), which turns markup and entities into plain
 * text.
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.contact.IContactExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 打包用户信息
 * 
 */
public abstract class BaseProfilePacker  {
	private static final String TAG = BaseProfilePacker.class.getSimpleName();
	
	protected BaseProfilePacker() {}
	
	/**
	 * A null contact leaves profile untouched. Fields that are absent from the JSON keep whatever
	 * value profile already had.
	 */
	protected void fillProfile(AccountBase profile, JSONObject contact) {
		if (contact != null) {
			try {
				String userId = contact.getString("user_nick");
				// user_nick is stored in converted form; when user_nick is missing the getString
				// call throws and setUserId is skipped.
				userId = UserIdUtil.tbIdToHupanId(userId);
				profile.setUserId(userId);
			} catch (JSONException e) {}
			
			try {
				if (contact.has("signature")) {
					profile.setSelfDesc(Html.fromHtml(contact.getString("signature")).toString());
				}
			} catch (JSONException e) {}
			
			try {
				String avatar = contact.getString("avatar");
				profile.setAvatarUrl(avatar);
			} catch (JSONException e) {
				
			}
			
			try {
				if (contact.has("name")) {
					String name = Html.fromHtml(contact.getString("name")).toString();
					profile.setProfileName(name);
				}
			} catch (JSONException e) {
				LogUploader2.warn(TAG, e);
			}
			
			try {
				if (contact.has("gender")) {
					String gender = contact.getString("gender");
					// "男" maps to 1 and "女" maps to 0. Any other text, including an empty string,
					// maps to -1.
					if ("男".equals(gender)) {
						profile.setGender(1);
					} else if ("女".equals(gender)) {
						profile.setGender(0);
					} else {
						profile.setGender(-1);
					}
				}
			} catch (JSONException e) {
				LogUploader2.warn(TAG, e);
			}
			
			try {
				if (contact.has("region")) {
					String region = contact.getString("region");
					profile.setRegion(region);
				}
			} catch (JSONException e) {
				LogUploader2.warn(TAG, e);
			}
			
			if (contact.has("ext")) {
				// One bad element, such as one that is not an object, throws out of the loop. The
				// catch then skips setContactExt, so no entries are kept; an empty array also
				// leaves the list unset.
				try {
					JSONArray ext = contact.getJSONArray("ext");
					//如果是个非空数组
					if (ext != null && ext.length() > 0) {
						List<IContactExt> extData = new ArrayList<IContactExt>();
						for (int i=0, len=ext.length(); i<len; ++i) {
							ContactExtItem item = new ContactExtItem();
							JSONObject extItem = ext.getJSONObject(i);
							if (extItem.has("display_name")) {
								item.setDisplayName(Html.fromHtml(extItem.getString("display_name")).toString());
							}
							// optInt yields 0 when type or index is missing or not numeric.
							item.setType(extItem.optInt("type"));
							item.setIndex(extItem.optInt("index"));
							if (extItem.has("display_content")) {
								item.setDisplayContent(Html.fromHtml(extItem.getString("display_content")).toString());
							}
							if (extItem.has("action")) {
								item.setAction(Html.fromHtml(extItem.getString("action")).toString());
							}
							
							extData.add(item);
						}
						profile.setContactExt(extData);
					}
				} catch (JSONException e) {
					LogUploader2.error("WxException", e.getMessage(), e);
				} 
			}
		}
	}
}
