/*
 * Keeps the parsed verify, logistics and hot-buy flags plus the raw settings JSON, so keys without
 * a dedicated getter can still be read by name.
 */
package unnamed;

import com.alibaba.mobileim.channel.account.IProfileAccountSetting;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileAccountSetting implements IProfileAccountSetting {
    private int verifyFlag;
    private int logisticsAlarmFlag;
    private JSONObject settingsJson;
    private int hotBuyAlarmFlag;

    protected ProfileAccountSetting() {
    }

    protected void setSettingsJson(JSONObject obj) {
        this.settingsJson = obj;
    }

    public void setVerifyFlag(int verifyFlag) {
        this.verifyFlag = verifyFlag;
    }

    public void setLogisticsAlarmFlag(int alarm) {
        this.logisticsAlarmFlag = alarm;
    }

    public void setHotBuyAlarmFlag(int alarm) {
        this.hotBuyAlarmFlag = alarm;
    }

    /**
     * Returns the value of verify_flag from the profile data, or 0 when it was absent.
     */
    public int getFriendVerifyFlag() {
        return this.verifyFlag;
    }

    public int getLogisticsAlarmFlag() {
        return this.logisticsAlarmFlag;
    }

    /**
     * Looks the key up in the raw settings object. A missing key or a wrong type is logged and
     * gives 0, as does having no settings object. For example, with {"logis":2} the key "logis"
     * gives 2 and "x" gives 0.
     */
    public int getIntValue(String key) {
        if(this.settingsJson != null) {
            try {
                return this.settingsJson.getInt(key);
            } catch (JSONException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        return 0;
    }

    /**
     * Same lookup as getIntValue, but the fallback is null instead of 0.
     */
    public String getStringValue(String key) {
        if(this.settingsJson != null) {
            try {
                return this.settingsJson.getString(key);
            } catch (JSONException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        return null;
    }

    public long getLongValue(String key) {
        if(this.settingsJson != null) {
            try {
                return this.settingsJson.getLong(key);
            } catch (JSONException e) {
                LogUploader2.error("WxException", e.getMessage(), e);
            }
        }

        return 0L;
    }

    public int getHotBuyAlarmFlag() {
        return this.hotBuyAlarmFlag;
    }

}
