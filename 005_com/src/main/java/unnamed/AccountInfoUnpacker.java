/*
 * Builds a ProfileAccount from a JSON reply whose fields sit under a top-level "data" object.
 * unpackData checks the input and the outer structure, reads the background image, then hands the
 * inner object to parseAccount. parseAccount fills the base profile through the superclass, then
 * the address, phone, shop, rank, identity and settings fields. Reading the settings block also
 * sets two notification switches on the session given to the constructor. The result is kept in a
 * field for getAccount.
 */
package unnamed;

import android.text.Html;

import com.alibaba.mobileim.channel.itf.JsonPacker;

import org.json.JSONException;
import org.json.JSONObject;

class AccountInfoUnpacker extends ProfileParser implements
		JsonPacker {
	/**
	 * Holds the latest account that got past the "data" lookup; null until a call gets that far.
	 */
	private ProfileAccount account;
	/**
	 * Session that receives the two online-notification switches read from the settings block.
	 */
	private ImAccountSession channel;
	private static final String TAG = AccountInfoUnpacker.class.getSimpleName();
	protected AccountInfoUnpacker(ImAccountSession channel){
		this.channel = channel;
	}
	/**
	 * Returns 0 after filling a new account, and -1 when data is null or when the outer JSON or
	 * its "data" object fails to parse. A bad value inside the profile is only logged and never
	 * changes the result.
	 */
	@Override
	public int unpackData(String data) {
		try {
			if (data != null) {
				JSONObject originData = new JSONObject(data);
				JSONObject jsonObject = originData.getJSONObject("data");
				// Replaced only after "data" is found, so a call that fails earlier leaves the
				// previous account in place for getAccount.
				account = new ProfileAccount();
				
				// bg_image has its own try so that a bad value is logged as a warning without
				// dropping the rest of the profile.
				try {
					if (jsonObject.has("bg_image")) {
						account.setBgImg(jsonObject.getString("bg_image"));
					}
				} catch (JSONException e) {
					LogUploader2.w(TAG, e);
				}
				
				parseAccount(account, jsonObject);
				return 0;
			} else {
				return -1;
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
			return -1;
		}

	}
	

	public ProfileAccount getAccount() {
		return account;
	}

	/**
	 * The superclass reads the base profile fields first. Each optional key is then read in its
	 * own try, so one malformed value is logged and skipped while the others still load. An absent
	 * key leaves its setter uncalled.
	 */
	private void parseAccount(ProfileAccount account, JSONObject jsonObject) {
		super.parseProfile(account, jsonObject);
		// Filled by the verify flag and the settings block, then attached to the account at the
		// end whether or not any of those keys appear.
		ProfileAccountSettings settings = new ProfileAccountSettings();
		try {
			if (jsonObject.has("country")) {
				String country = jsonObject.getString("country");
				account.setCountry(country);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("province")) {
				String province = jsonObject.getString("province");
				account.setProvince(province);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			if (jsonObject.has("city")) {
				String city = jsonObject.getString("city");
				account.setCity(city);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			if (jsonObject.has("district")) {
				String district = jsonObject.getString("district");
				account.setDistrict(district);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			if (jsonObject.has("phone_num")) {
				String phoneNum = jsonObject.getString("phone_num");
				account.setPhoneNum(phoneNum);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		// set md5 phone
		try {
			if (jsonObject.has("md5_phone")) {
				String md5Phone = jsonObject.getString("md5_phone");
				account.setMd5Phone(md5Phone);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("verify_flag")) {
				// Unlike the other fields, this flag goes on the settings object, where it is read
				// back as the friend-verify flag.
				int flag = jsonObject.getInt("verify_flag");
				settings.setVerifyFlag(flag);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			if (jsonObject.has("shop_name")) {
				String shopName = jsonObject.getString("shop_name");
				// Decodes HTML entities and drops markup, so "A&amp;B" becomes "A&B".
				shopName = Html.fromHtml(shopName).toString();
				account.setShopName(shopName);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("shop_url")) {
				String shopUrl = jsonObject.getString("shop_url");
				account.setShopUrl(shopUrl);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		try {
			if (jsonObject.has("seller_rank")) {
				long sellerRank = jsonObject.getLong("seller_rank");
				account.setSellerRank(sellerRank);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("seller_rank_image")) {
				String sellerRankImage = jsonObject.getString("seller_rank_image");
				account.setSellerRankImg(sellerRankImage);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("buyer_rank")) {
				long buyerRank = jsonObject.getLong("buyer_rank");
				account.setBuyerRank(buyerRank);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}

		try {
			if (jsonObject.has("buyer_rank_image")) {
				String buyRankImage = jsonObject.getString("buyer_rank_image");
				account.setBuyerRankImg(buyRankImage);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		try {
			if (jsonObject.has("identity")) {
				int userIdentity = jsonObject.getInt("identity");
				account.setUserIdentity(userIdentity);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		try {
			if (jsonObject.has("ali_clerk_flag")) {
				String isAliEmployee = jsonObject.getString("ali_clerk_flag");
				account.setIsAliEmployee(isAliEmployee);
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		try {
			if (jsonObject.has("seller_channel")) {
				int sellerChannel = jsonObject.getInt("seller_channel");
				account.setSellerChannel(sellerChannel);
				LogUploader2.d("devname", "get seller_Channel:"+jsonObject.getInt("seller_channel"));
			}
		} catch (JSONException e) {
			LogUploader2.e("WxException", e.getMessage(), e);
		}
		
		//setting
		if (jsonObject.has("settings")){
			try {
				JSONObject jsObj = jsonObject.getJSONObject("settings");
				settings.setSettingsJson(jsObj);
				if (jsObj.has("receiveWwPcOL")) {
					int notifyMsgWhenPCWWOnline = jsObj.getInt("receiveWwPcOL");
					// Only 1 turns the switch on; 0, 2 or any other number turns it off. The value
					// goes straight to the session, not to the account.
					channel.setNotifyMsgWhenPCWWOnline(notifyMsgWhenPCWWOnline == 1);
				}
				if (jsObj.has("pushWwPcOL")) {
					int pushMsgWhenPCWWOnline = jsObj.getInt("pushWwPcOL");
					channel.setPushMsgWhenPCWWOnline(pushMsgWhenPCWWOnline == 1);
				}
				if (jsObj.has("logis")) {
					int logisticsAlarmFlag = jsObj.getInt("logis");
					settings.setLogisticsAlarmFlag(logisticsAlarmFlag);
				}
				if (jsObj.has("hotBuy")) {
					int hotBuyAlarmFlag = jsObj.getInt("hotBuy");
					settings.setHotBuyAlarmFlag(hotBuyAlarmFlag);
				}
			}catch(JSONException e){
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		// Attached last, after the verify flag and the settings keys have been copied in.
		account.setSettings(settings);
	}

	@Override
	public String packData() {
		return null;
	}
}
