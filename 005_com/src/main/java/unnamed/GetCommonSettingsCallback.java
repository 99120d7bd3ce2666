/*
 * Parses the "common" object of a settings reply, stores each known key in preferences under the
 * account lid plus the key, and delivers a CommonSettingsModel. parseResult writes the preferences
 * first, then builds the model with buildCommonSetting, caches it per lid in ImCacheManager's
 * common-setting cache and passes it to the delegate. The keys come from the caller, or from the
 * default list of five when null is passed. Any JSONException is reported to the delegate as
 * onError with code 0.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCommonSettingsCallback extends JsonResultCallback {
    private AccountImpl account;
    private List<String> commonKeys;

    public GetCommonSettingsCallback(AccountImpl account, List<String> keys, IWxCallback delegate) {
        super(delegate);
        this.account = account;
        // The caller's list is used as is; an empty list stores no preferences, but a model is
        // still built and delivered.
        this.commonKeys = keys;
        if (this.commonKeys == null) {
            this.commonKeys = new ArrayList();
            this.commonKeys.add("receiveWwPcOL");
            this.commonKeys.add("keepOnline");
            this.commonKeys.add("pushWwPcOL");
            this.commonKeys.add("nonPushAtNight");
            this.commonKeys.add("msgRemindNoDisturb");
        }

    }

    @Override
    public void parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            // getJSONObject throws rather than returning null, so a missing "common" lands in the
            // catch, which reports the error to the delegate.
            JSONObject setjson = json.getJSONObject("common");
            if (setjson == null) {
                if (this.delegate != null) {
                    this.delegate.onError(0, "没查到普通设置项信息!");
                }
            } else {
                Iterator iterator;
                String key;
                if (this.commonKeys != null) {
                    iterator = this.commonKeys.iterator();

                    while (iterator.hasNext()) {
                        key = (String) iterator.next();
                        if (setjson.has(key)) {
                            int value;
                            // msgRemindNoDisturb holds JSON text rather than a number, so it is
                            // kept as a string while the other keys are read with getInt.
                            if (!key.equals("msgRemindNoDisturb")) {
                                value = setjson.getInt(key);
                                PrefsHelper.setIntPrefs(IMChannel.getApplication(), this.account.getLid() + key, value);
                            } else {
                                String timing = setjson.getString(key);
                                PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + key, timing);
                            }
                        }
                    }

                    // The model is built from the whole "common" object, not only from the
                    // requested keys.
                    CommonSettingsModel settingsModel = this.buildCommonSetting(setjson);
                    ImCacheManager.getInstance().getCommonSettingCache().put(this.account.getLid(), settingsModel);
                    if (this.delegate != null) {
                        this.delegate.onSuccess(new Object[]{settingsModel});
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            if (this.delegate != null) {
                this.delegate.onError(0, "没查到普通设置项信息!");
            }
        }

    }

    @Override
    public void success(String result) {
        this.parseResult(result);
    }

    /**
     * Defaults each field to 0 and both times to "0000". msgRemindNoDisturb is itself a JSON
     * string holding "type", "start" and "end". For example,
     * {"keepOnline":1,"msgRemindNoDisturb":"{\"type\":1,\"start\":\"2300\"}"} yields keepOnline 1,
     * type 1, start "2300" and end "0000". A JSONException partway through keeps the fields
     * already read and leaves the rest at their defaults.
     */
    private CommonSettingsModel buildCommonSetting(JSONObject json) {
        int receiveWwPcOL = 0;
        int keepOnline = 0;
        int pushWwPcOL = 0;
        int nonPushAtNight = 0;
        int msgRemindNoDisturb = 0;
        String start = "0000";
        String end = "0000";

        try {
            if (json.has("receiveWwPcOL")) {
                receiveWwPcOL = json.getInt("receiveWwPcOL");
            }

            if (json.has("keepOnline")) {
                keepOnline = json.getInt("keepOnline");
            }

            if (json.has("pushWwPcOL")) {
                pushWwPcOL = json.getInt("pushWwPcOL");
            }

            if (json.has("nonPushAtNight")) {
                nonPushAtNight = json.getInt("nonPushAtNight");
            }

            if (json.has("msgRemindNoDisturb")) {
                JSONObject noDisturbJson = new JSONObject(json.getString("msgRemindNoDisturb"));
                if (noDisturbJson.has("type")) {
                    msgRemindNoDisturb = noDisturbJson.getInt("type");
                }

                if (noDisturbJson.has("start")) {
                    start = noDisturbJson.getString("start");
                }

                if (noDisturbJson.has("end")) {
                    end = noDisturbJson.getString("end");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return new CommonSettingsModel(receiveWwPcOL, keepOnline, pushWwPcOL, nonPushAtNight, msgRemindNoDisturb, start, end);
    }
}
