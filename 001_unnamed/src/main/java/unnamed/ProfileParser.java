/*
 * Copies profile fields from a JSON object into an AccountBase: the nick converted into a user ID,
 * signature, avatar URL, name, gender, region and a list of ext entries built as ContactExtItem
 * objects. Each field is read in its own try block, so a missing or malformed field is skipped
 * without stopping the others. Signature, name and ext texts pass through Html.fromHtml, which
 * drops tags and decodes entities, e.g. "a&amp;b" becomes "a&b".
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.contact.IContactExt;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class ProfileParser {
	
	private static final String TAG = ProfileParser.class.getSimpleName();

	protected ProfileParser(){
		
	}

	protected void parseProfile(AccountBase as, JSONObject data) {

		if (data != null) {
			String tempId = null;
			String userNick = null;
			try {
				// getString throws when user_nick is absent; the exception is swallowed and no
				// user ID is set.
				tempId = data.getString("user_nick");
				userNick = UserIdUtil.tbIdToHupanId(tempId);

				as.setUserId(userNick);
			} catch (JSONException e) {
			}

			try {
				if (data.has("signature")) {
					String disignature = data.getString("signature");
					as.setSelfDesc(Html.fromHtml(disignature).toString());
				}
			} catch (JSONException e) {
			}

			try {
				// Read without a has() check, so a missing avatar throws and is silently ignored.
				as.setAvatarUrl(data.getString("avatar"));
			} catch (JSONException e) {
			}

			try {
				if (data.has("name")) {
					String disname = data.getString("name");
					disname = Html.fromHtml(disname).toString();
					as.setProfileName(disname);
				}
			} catch (JSONException e) {
				LogUploader2.w(TAG, e);
			}

			try {
				if (data.has("gender")) {
					String gender = data.getString("gender");
					// The two recognised values, male and female, map to 1 and 0; any other string
					// maps to -1, while an absent key leaves gender unset.
					if ("男".equals(gender)) {
						as.setGender(1);
					} else if ("女".equals(gender)) {
						as.setGender(0);
					} else {
						as.setGender(-1);
					}
				}
			} catch (JSONException e) {
				LogUploader2.w(TAG, e);
			}

			try {
				if (data.has("region")) {
					String region = data.getString("region");
					as.setRegion(region);
				}
			} catch (JSONException e) {
				LogUploader2.w(TAG, e);
			}

			if (data.has("ext")) {
				try {
					JSONArray ext = data.getJSONArray("ext");
					if (ext != null) {
						if (ext.length() > 0) {
							List<IContactExt> contactsExt = new ArrayList<IContactExt>();
							int size = ext.length();
							for (int i = 0; i < size; i++) {
								ContactExtItem extItem = new ContactExtItem();
								JSONObject itemObj = ext.getJSONObject(i);
								if (itemObj.has("display_name")) {
									String disName = itemObj
											.getString("display_name");
									disName = Html.fromHtml(disName).toString();
									extItem.setDisplayName(disName);

								}
								// optInt gives 0 when type or index is missing or not numeric.
								int type = itemObj.optInt("type");
								extItem.setType(type);
								int index = itemObj.optInt("index");
								extItem.setIndex(index);
								if (itemObj.has("display_content")) {
									String disContent = itemObj
											.getString("display_content");
									disContent = Html.fromHtml(disContent)
											.toString();
									extItem.setDisplayContent(disContent);
								}
								if (itemObj.has("action")) {
									String action = itemObj.getString("action");
									action = Html.fromHtml(action).toString();
									extItem.setAction(action);
								}
								contactsExt.add(extItem);
							}
							// An item that throws stops the loop before this line, so the whole
							// ext list is dropped; an empty array leaves the contact ext unset.
							as.setContactExt(contactsExt);
						}
					}
				} catch (JSONException e) {
					LogUploader2.e("WxException", e.getMessage(), e);
				}
			}
		}
	}
}
