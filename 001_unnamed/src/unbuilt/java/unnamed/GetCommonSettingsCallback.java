/*
 * Parses the "common" object of a settings reply and stores each requested common setting in prefs
 * under the account's lid prefix. It then builds a CommonSetting from the same object, caches it
 * in MsgReceiveSettingManager keyed by lid and hands it to onSuccess. msgRemindNoDisturb is stored
 * as a string and the other keys as ints. The CommonSetting instead reads msgRemindNoDisturb as
 * nested JSON with type, start and end. A JSON error while storing prefs ends in onError, while
 * parseCommonFields keeps defaults for fields it cannot read.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommonSettingsCallback extends JsonResponseCallback {

    // 常用设置项key
    private List<String> commonKeys;

    private AccountImpl account;

    public GetCommonSettingsCallback(AccountImpl account, List<String> commonKeys, IWxCallback callback) {
        super(callback);
        this.account = account;
        this.commonKeys = commonKeys;

        // The default list names every field parseCommonFields reads, so prefs and the built
        // CommonSetting cover the same settings.
        if (this.commonKeys == null) {
            this.commonKeys = new ArrayList<String>();
            this.commonKeys.add("receiveWwPcOL");
            this.commonKeys.add("keepOnline");
            this.commonKeys.add("pushWwPcOL");
            this.commonKeys.add("nonPushAtNight");
            this.commonKeys.add("msgRemindNoDisturb");
        }

    }


    @Override
    public void parseResult(String rspData) {
        try {
            JSONObject jObject = new JSONObject(rspData);
            // getJSONObject throws when "common" is missing rather than returning null. That case
            // ends in the catch below, which reports onError.
            jObject = jObject.getJSONObject("common");

            if (jObject == null) {
                if (callback != null) {
                    callback.onError(0, "没查到普通设置项信息!");
                }
                return;
            }

            if (this.commonKeys != null) {
                for (final String key : commonKeys) {
                    if (!jObject.has(key)) {
                        continue;
                    }
                    // getInt throws on a value that is not numeric, which ends the whole loop in
                    // onError with earlier keys already written.
                    if (!key.equals("msgRemindNoDisturb")) {
                        int value = jObject.getInt(key);
                        PrefsUtils.setIntPrefs(IMChannel.getApplication(), account.getLid() + key, value);
                    } else {
                        String value = jObject.getString(key);
                        PrefsUtils.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, value);
                    }
                }
            }

            // Built from the reply rather than from prefs, so fields left out of commonKeys still
            // reach the cache and the callback.
            CommonSetting settings = parseCommonFields(jObject);
            MsgReceiveSettingManager.getInstance().getCommonSettingCache().put(account.getLid(), settings);

            if (callback != null) {
                callback.onSuccess(settings);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            if (callback != null) {
                callback.onError(0, "没查到普通设置项信息!");
            }
        }
    }

    @Override
    public void success(String response) {
        this.parseResult(response);
    }

    /**
     * Every field starts at a default and is overwritten only when present, so a missing field
     * yields 0 or "0000".
     */
    private CommonSetting parseCommonFields(JSONObject jObject) {
        CommonSetting settings = null;
        int receivewwpcol = 0;
        int keeponline = 0;
        int pushwwpcol = 0;
        int nonpushatnight = 0;
        int type = 0;
        String startTime = "0000";
        String endTime = "0000";
        try {
            if (jObject.has("receiveWwPcOL")) {
                receivewwpcol = jObject.getInt("receiveWwPcOL");
            }
            if (jObject.has("keepOnline")) {
                keeponline = jObject.getInt("keepOnline");
            }
            if (jObject.has("pushWwPcOL")) {
                pushwwpcol = jObject.getInt("pushWwPcOL");
            }
            if (jObject.has("nonPushAtNight")) {
                nonpushatnight = jObject.getInt("nonPushAtNight");
            }
            if (jObject.has("msgRemindNoDisturb")) {

                // The no-disturb value is itself JSON text; e.g.
                // {"type":1,"start":"2300","end":"0700"} gives type 1 with those two strings,
                // while keys missing from it keep 0 and "0000".
                JSONObject jObjectFreeNosDisturbSetting = new JSONObject(jObject.getString("msgRemindNoDisturb"));
                if (jObjectFreeNosDisturbSetting.has("type")) {
                    type = jObjectFreeNosDisturbSetting.getInt("type");
                }
                if (jObjectFreeNosDisturbSetting.has("start")) {
                    startTime = jObjectFreeNosDisturbSetting.getString("start");
                }
                if (jObjectFreeNosDisturbSetting.has("end")) {
                    endTime = jObjectFreeNosDisturbSetting.getString("end");
                }
            }
        } catch (JSONException e) {
            // A parse error stops reading at that field: fields read before it keep their values,
            // later ones stay at defaults, and a CommonSetting is still built and returned, never
            // null.
            e.printStackTrace();
        }

        settings = new CommonSetting(receivewwpcol, keeponline, pushwwpcol, nonpushatnight, type, startTime, endTime);

        return settings;
    }


}
