/*
 * Turns a profile JSON response into a ProfileAccount. unpackData reads the top-level "data"
 * object. fillProfile then lets the parent parser fill the common fields before copying the extra
 * keys one by one. Each key has its own guard, so a malformed value is logged and only that field
 * is skipped. Two keys under "settings" are written to the ImAccountSession passed in rather than
 * to the profile, so parsing also changes session state.
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

class AccountProfileUnpacker extends ProfileParser implements JsonPacker {

	private final static String TAG = AccountProfileUnpacker.class
			.getSimpleName();
	/**
	 * Stays null until unpackData gets past the "data" lookup, so getAccount returns null after a
	 * failed parse or before any parse.
	 */
	private ProfileAccount profile;
	private ImAccountSession wrapper;

	protected AccountProfileUnpacker(ImAccountSession wrapper) {
		this.wrapper = wrapper;
	}

	@Override
	public int unpackData(String js) {

		// Returns 0 on success and -1 for a null string, for text that is not JSON, or for a
		// missing or non-object "data". Failures inside individual fields do not change the
		// result.
		try {
			if (js != null) {
				JSONObject jsonObject = new JSONObject(js);
				jsonObject = jsonObject.getJSONObject("data");

				profile = new ProfileAccount();
				try {
					if (jsonObject.has("bg_image")) {
						profile.setBgImg(jsonObject.getString("bg_image"));
					}
				} catch (JSONException e) {
					LogUploader2.w(TAG, e);
				}
				fillProfile(profile, jsonObject);
				return 0;
			}
			return -1;
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
			return -1;
		}

	}

	public ProfileAccount getAccount() {
		return profile;
	}

	private void fillProfile(ProfileAccount account, JSONObject jsonObject) {
		// The shared parser runs first, before the fields specific to this response are read.
		super.parseProfile(account, jsonObject);
		// Built fresh on every parse and attached at the end even when the response has no
		// "settings". In that case its flags stay at 0 and its raw JSON stays null.
		ProfileAccountSetting settings = new ProfileAccountSetting();
		try {
			if (jsonObject.has("country")) {
				account.setCountry(jsonObject.getString("country"));
			}
		} catch (JSONException e2) {
			LogUploader2.e("WxException", e2.getMessage(), e2);
		}
		try {
			if (jsonObject.has("province")) {
				account.setProvince(jsonObject.getString("province"));
			}
		} catch (JSONException e2) {
			LogUploader2.e("WxException", e2.getMessage(), e2);
		}
		try {
			if (jsonObject.has("city")) {
				account.setCity(jsonObject.getString("city"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("district")) {
				account.setDistrict(jsonObject.getString("district"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("phone_num")) {
				account.setPhoneNum(jsonObject.getString("phone_num"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		try {
			if (jsonObject.has("md5_phone")) {
				account.setMd5Phone(jsonObject.getString("md5_phone"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("verify_flag")) {
				// verify_flag is stored on the settings object, not the account, and is read back
				// as the friend verify flag.
				settings.setVerifyFlag(jsonObject.getInt("verify_flag"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("shop_name")) {
				// The shop name comes as HTML and is stored as plain text, so entities like &amp;
				// become &.
				account.setShopName(Html
						.fromHtml(jsonObject.getString("shop_name")).toString());
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("shop_url")) {
				account.setShopUrl(jsonObject.getString("shop_url"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			// org.json's getLong and getInt also accept numeric strings, so "12" is stored as 12.
			// A non-numeric value throws and leaves the field unset.
			if (jsonObject.has("seller_rank")) {
				account.setSellerRank(jsonObject.getLong("seller_rank"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("seller_rank_image")) {
				account.setSellerRankImg(jsonObject
						.getString("seller_rank_image"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("buyer_rank")) {
				account.setBuyerRank(jsonObject.getLong("buyer_rank"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("buyer_rank_image")) {
				account.setBuyerRankImg(jsonObject.getString("buyer_rank_image"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("identity")) {
				account.setUserIdentity(jsonObject.getInt("identity"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("ali_clerk_flag")) {
				account.setIsAliEmployee(jsonObject.getString("ali_clerk_flag"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		try {
			if (jsonObject.has("seller_channel")) {
				account.setSellerChannel(jsonObject.getInt("seller_channel"));
				LogUploader2.d("jdoe", "get seller_Channel:"+jsonObject.getInt("seller_channel"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// Each settings key is applied when present; a missing one leaves its flag at the old value.
		if (jsonObject.has("settings")) {
			// These keys share one try block, so a non-numeric value stops the rest: a bad
			// "receiveWwPcOL" means pushWwPcOL, logis and hotBuy are not applied.
			try {
				JSONObject jsonSet = jsonObject.getJSONObject("settings");
				// The whole settings object is kept so callers can read keys not parsed here
				// through the generic getters.
				settings.setSettingsJson(jsonSet);
				if (jsonSet.has("receiveWwPcOL")) {
					// Only the value 1 maps to true; 0, 2 or any other number turns the option off
					// on the session.
					int pcOnlineMsg = jsonSet.getInt("receiveWwPcOL");
					wrapper.setNotifyMsgWhenPCWWOnline((1 == pcOnlineMsg) ? true : false);
				}
				if (jsonSet.has("pushWwPcOL")) {
					int bubbleNotify = jsonSet.getInt("pushWwPcOL");
					wrapper.setPushMsgWhenPCWWOnline((1 == bubbleNotify) ? true
							: false);
				}
				if (jsonSet.has("logis")) {
					int logisticsAlarmFlag = jsonSet.getInt("logis");
					settings.setLogisticsAlarmFlag(logisticsAlarmFlag);
				}
				if (jsonSet.has("hotBuy")) {
					int hotBuyFlag = jsonSet.getInt("hotBuy");
					settings.setHotBuyAlarmFlag(hotBuyFlag);
				}
				
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		account.setSettings(settings);

	}

	@Override
	public String packData() {
		return null;
	}
}
