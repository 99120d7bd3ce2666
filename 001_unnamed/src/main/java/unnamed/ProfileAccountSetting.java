/*
 * Settings part of a profile: three flags copied out by the unpacker, plus the raw "settings"
 * JSON, which the generic getters query by key. Each flag is 0 when its key was absent.
 */
package unnamed;

import com.alibaba.mobileim.channel.account.IProfileAccountSetting;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileAccountSetting implements IProfileAccountSetting {

	private int verifyFlag;
	private int logisticsAlarmFlag;
	/**
	 * Null when the response had no "settings" object; the generic getters then return their
	 * defaults without any lookup.
	 */
	private JSONObject settingsJson;
	private int hotBuyAlarmFlag;

	protected ProfileAccountSetting() {
	}

	protected void setSettingsJson(JSONObject settingsJson) {
		this.settingsJson = settingsJson;
	}

	public void setVerifyFlag(int verifyFlag) {
		this.verifyFlag = verifyFlag;
	}

	public void setLogisticsAlarmFlag(int logisticsAlarmFlag) {
		this.logisticsAlarmFlag = logisticsAlarmFlag;
	}

	public void setHotBuyAlarmFlag(int hotBuyAlarmFlag) {
		this.hotBuyAlarmFlag = hotBuyAlarmFlag;
	}


	@Override
	public int getFriendVerifyFlag() {
		return verifyFlag;
	}

	@Override
	public int getLogisticsAlarmFlag() {
		return logisticsAlarmFlag;
	}

	@Override
	public int getIntValue(String key) {
		if (settingsJson != null) {
			try {
				return settingsJson.getInt(key);
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		return 0;
	}

	@Override
	public String getStringValue(String key) {
		// Returns null for a missing key. org.json's getString renders numbers and booleans as
		// text.
		if (settingsJson != null) {
			try {
				return settingsJson.getString(key);
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		return null;
	}

	@Override
	public long getLongValue(String key) {
		if (settingsJson != null) {
			try {
				return settingsJson.getLong(key);
			} catch (JSONException e) {
				LogUploader2.e("WxException", e.getMessage(), e);
			}
		}
		return 0;
	}

	@Override
	public int getHotBuyAlarmFlag() {
		return hotBuyAlarmFlag;
	}


}
