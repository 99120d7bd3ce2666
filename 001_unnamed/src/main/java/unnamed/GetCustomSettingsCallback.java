/*
 * Parses the "extra" object of a settings reply and stores each wanted custom setting in prefs
 * under the account's lid prefix. It then reports the settings it found as a map. The key list
 * comes from the caller, or else from the key set saved by an earlier parse, or else, when neither
 * exists, from every key in the reply. After storing values it saves the set of keys actually
 * found, which the constructor reads back next time. It also merges the map into the
 * MsgReceiveSettingManager custom cache before calling onSuccess.
 */
package unnamed;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class GetCustomSettingsCallback extends JsonResponseCallback {

    private AccountImpl account;
    // 自定义设置项key
    List<String> customKeys;

    public GetCustomSettingsCallback(AccountImpl account, List<String> customKeys, IWxCallback callback) {
        super(callback);
        this.customKeys = customKeys;
        this.account = account;

        // With no caller keys, the key set saved by parseResult under lid + "customSettingsKeySet"
        // is reused; if none was saved, customKeys stays null and parseResult takes every key in
        // the reply.
        if (this.customKeys == null) {
            Set<String> keys = PrefsUtils.getStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet");
            if (keys != null) {
                this.customKeys = new ArrayList<>(keys);
            }
        }

    }

    @Override
    public void success(String response) {
        this.parseResult(response);
    }


    @Override
    public void parseResult(String rspData) {
        try {
            JSONObject jObject = new JSONObject(rspData);

            // A reply without "extra" returns quietly, so the wrapped callback gets neither
            // onSuccess nor onError.
            if (!jObject.has("extra")) {
                return;
            }
            jObject = jObject.getJSONObject("extra");

            // is null,get all extra settings
            if (this.customKeys == null) {
                this.customKeys = new ArrayList<String>();
                Iterator it = jObject.keys();
                while (it.hasNext()) {
                    this.customKeys.add((String) it.next());
                }
            }

            if (this.customKeys != null) {
                HashMap<String, String> customSettingsMap = new HashMap<>(this.customKeys.size());
                for (String key : this.customKeys) {
                    if (jObject.has(key)) {
                        String value = jObject.getString(key);
                        PrefsUtils.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, value);
                        customSettingsMap.put(key, value);
                    }
                }

                // Only keys present in the reply are saved, so a key missing from this reply drops
                // out of the saved set; e.g. keys [a, b] with only a in the reply saves {a}, and
                // the next callback built without keys asks only for a.
                Set<String> customKeySet = customSettingsMap.keySet();
                PrefsUtils.setStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet", customKeySet);

                MsgReceiveSettingManager.getInstance().getCustomSettingCache().putAll(customSettingsMap);

                if (callback != null) {
                    callback.onSuccess(customSettingsMap);
                }
            }

        } catch (JSONException e) {
            // A parse failure is only printed; the wrapped callback receives no result at all.
            e.printStackTrace();
        }

    }

}
