/*
 * Holds an account's settings: three flags set one by one while a profile is parsed, plus the raw
 * settings JSON so any other key can be looked up by name. The typed getters read that JSON. They
 * fall back to 0 or null, logging the parse error, when the JSON was never set or the key is
 * missing or has the wrong type.
 */
package unnamed;

import com.alibaba.mobileim.channel.account.IProfileAccountSetting;

import org.json.JSONException;
import org.json.JSONObject;

class ProfileAccountSettings implements IProfileAccountSetting {
    private int verifyFlag;
    private int logisticsAlarmFlag;
    private int hotBuyAlarmFlag;
    /**
     * Null until setSettingsJson is called; while null, every keyed getter returns its default
     * without logging.
     */
    private JSONObject settingsJson;

    protected ProfileAccountSettings() {
    }

    protected void setSettingsJson(JSONObject settings) {
        settingsJson = settings;
    }

    public void setVerifyFlag(int flag) {
        this.verifyFlag = flag;
    }

    public void setLogisticsAlarmFlag(int flag) {
        this.logisticsAlarmFlag = flag;
    }

    public void setHotBuyAlarmFlag(int flag) {
        this.hotBuyAlarmFlag = flag;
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
    public int getHotBuyAlarmFlag() {
        return hotBuyAlarmFlag;
    }

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.channel.account.IProfileAccountSetting#getIntValue(java.lang.String)
     */
    @Override
    public int getIntValue(String key) {
        // getIntValue("logis") returns 0 both when the key is missing and when the server sent 0,
        // so callers cannot tell the two cases apart.
        int value = 0;
        if (settingsJson != null) {
            try {
                // org.json coerces here: a numeric string such as "3" yields 3, and 2.9 is
                // truncated to 2.
                value = settingsJson.getInt(key);
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
        return value;
    }

    /* (non-Javadoc)
     * @see com.alibaba.mobileim.channel.account.IProfileAccountSetting#getStringValue(java.lang.String)
     */
    @Override
    public String getStringValue(String key) {
        String value = null;
        if (settingsJson != null) {
            try {
                // Non-string values are returned as their text, so a stored 5 comes back as "5".
                value = settingsJson.getString(key);
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
        return value;
    }
    /* (non-Javadoc)
     * @see com.alibaba.mobileim.channel.account.IProfileAccountSetting#getLongValue(java.lang.String)
     */
    @Override
    public long getLongValue(String key) {
        long value = 0;
        if (settingsJson != null) {
            try {
                value = settingsJson.getLong(key);
            } catch (JSONException e) {
                LogUploader2.e("WxException", e.getMessage(), e);
            }
        }
        return value;
    }
}
