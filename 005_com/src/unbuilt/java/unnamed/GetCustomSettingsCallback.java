/*
 * Reads the "extra" object of a settings reply into preferences, ImCacheManager's custom-setting
 * cache and the delegate. Keys come from the caller, else from the set stored under lid +
 * "customSettingsKeySet", else from every key in the reply's "extra" object. A reply without
 * "extra" does nothing, and a JSONException is only printed; in both cases the delegate is not
 * called.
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

public class GetCustomSettingsCallback extends JsonResultCallback {
    List<String> customKeys;
    private AccountImpl account;

    public GetCustomSettingsCallback(AccountImpl account, List<String> keys, IWxCallback delegate) {
        super(delegate);
        this.customKeys = keys;
        this.account = account;
        if (this.customKeys == null) {
            Set customKeySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet");
            if (customKeySet != null) {
                this.customKeys = new ArrayList(customKeySet);
            }
        }

    }

    @Override
    public void success(String result) {
        this.parseResult(result);
    }

    @Override
    public void parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            if (json.has("extra")) {
                JSONObject extraJson = json.getJSONObject("extra");
                Iterator settings;
                // Falls back to the reply's own keys when the caller passed none and none were
                // stored.
                if (this.customKeys == null) {
                    this.customKeys = new ArrayList();
                    settings = extraJson.keys();

                    while (settings.hasNext()) {
                        ((List) this.customKeys).add(settings.next());
                    }
                }

                if (this.customKeys != null) {
                    HashMap values = new HashMap(this.customKeys.size());
                    Iterator iterator = this.customKeys.iterator();

                    while (iterator.hasNext()) {
                        String key = (String) iterator.next();
                        // Keys missing from "extra" are skipped, so values holds only keys the
                        // reply actually has.
                        if (extraJson.has(key)) {
                            String value = extraJson.getString(key);
                            PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + key, value);
                            values.put(key, value);
                        }
                    }

                    Set keySet = values.keySet();
                    // The stored key set is replaced, not merged, with the keys found in this
                    // reply. For example, a stored set of {"a","b"} and a reply whose "extra" has
                    // only "a" leaves {"a"}.
                    PrefsHelper.setStringSetValue(IMChannel.getApplication(), this.account.getLid() + "customSettingsKeySet", keySet);
                    ImCacheManager.getInstance().getCustomSettingCache().putAll(values);
                    if (this.delegate != null) {
                        // The delegate receives the map of each key to its string value.
                        this.delegate.onSuccess(new Object[]{values});
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
