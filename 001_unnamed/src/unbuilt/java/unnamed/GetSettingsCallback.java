/*
 * Parses a full settings reply and writes its parts to local storage for one account. The reply
 * text goes to onSuccess first, and the account's server time is then saved as the last fetch
 * time. The JSON is split into four sections, parsed in this order. "set" and "extra" go to prefs
 * under the lid prefix for the listed common and custom keys. "tribe" entries update each tribe
 * row's recType, and "peer" entries update each contact's receiveFlag in the database and the
 * contact cache. A failure inside a section is logged and leaves earlier writes in place.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetSettingsCallback extends JsonResponseCallback {

    // 常用设置项key
    private List<String> commonKeys;
    // 自定义设置项key
    private List<String> customKeys;

    private AccountImpl account;

    // 用户表
    final String userTable = "user";

    /**
     * Authority of the content provider whose "user" table is also updated for peers when
     * IMChannel's app id is 2.
     */
    final String providerAuthority = "com.alibaba.mobileim.gingko.model.provider";
    final Uri providerUri = Uri.parse("content://" + providerAuthority);


    public GetSettingsCallback(AccountImpl account, IWxCallback callback) {
        super(callback);
        this.account = account;

        // The same five common keys as the common-settings callback; they select which entries of
        // "set" are copied into prefs.
        if (commonKeys == null) {
            commonKeys = new ArrayList<String>();
            commonKeys.add("receiveWwPcOL");
            commonKeys.add("keepOnline");
            commonKeys.add("pushWwPcOL");
            commonKeys.add("nonPushAtNight");
            commonKeys.add("msgRemindNoDisturb");
        }

        // Custom keys come only from the set an earlier custom-settings parse saved; if none was
        // saved, customKeys stays null and the "extra" section is ignored.
        if (customKeys == null) {
            Set<String> keys = PrefsUtils.getStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet");
            if (keys != null) {
                customKeys = new ArrayList<>(keys);
            }
        }

    }

    @Override
    public void success(String response) {
        this.parseResult(response);
    }

    @Override
    public void parseResult(String rspData) {
        parseSettings(rspData);
    }

    private void parseSettings(String msg) {
        // A null or empty reply does nothing at all, not even onError.
        if (!TextUtils.isEmpty(msg)) {
            if (callback != null) {
                // The caller gets the raw reply before anything is stored, so prefs and the
                // database may not be updated yet, and it hears success even if parsing then
                // fails.
                callback.onSuccess(msg);
            }
            // The fetch time is saved before parsing, so it advances even when the JSON turns out
            // to be invalid.
            PrefsUtils.setLongPrefs(IMChannel.getApplication(), account.getLid() + "lastGetAllSettingsTime", account.getServerTime());
            try {
                JSONObject jObject = new JSONObject(msg);
                if (jObject.has("set")) {
                    JSONObject jObjectSet = jObject.getJSONObject("set");
                    parseCommonSettings(jObjectSet);
                }

                if (jObject.has("tribe")) {
                    JSONArray jArraytribe = jObject.getJSONArray("tribe");
                    parseTribeSettings(jArraytribe);
                }

                if (jObject.has("peer")) {
                    JSONArray jArraypeer = jObject.getJSONArray("peer");
                    parsePeerSettings(jArraypeer);
                }

                if (jObject.has("extra")) {
                    JSONObject jObjectExtra = jObject.getJSONObject("extra");
                    parseCustomSettings(jObjectExtra);
                }
            } catch (JSONException e) {
                // A malformed top level or a section of the wrong type stops the remaining
                // sections; sections already parsed keep their writes.
                Logger3.d("GetSettings", "parseSettings error!!!");
            }
        }
    }

    private void parseTribeSettings(JSONArray jArraytribe) {
        try {
            if (jArraytribe.length() > 0) {
                ContentValues[] values = new ContentValues[jArraytribe.length()];
                List<String[]> args = new ArrayList<>(jArraytribe.length());
                for (int i = 0; i < jArraytribe.length(); i++) {
                    JSONObject jObject = jArraytribe.getJSONObject(i);
                    // getLong throws on a tid that is not a number, which abandons the whole tribe
                    // batch before any database update.
                    String[] tid = jObject.has("tid") ? new String[]{String.valueOf(jObject.getLong("tid"))} : null;
                    int flag = jObject.has("flag") ? jObject.getInt("flag") : 0;
                    int atFlag = jObject.has("atFlag") ? jObject.getInt("atFlag") : 0;
                    // A nonzero flag forces atFlag to 1 whatever the reply says.
                    if (flag != 0) {
                        atFlag = 1;
                    }
                    // atFlag goes from bit 8 up and flag in the low bits; e.g. flag 2 forces
                    // atFlag 1, giving (1 << 8) | 2 = 258, while flag 0 with atFlag 1 gives 256.
                    int rectype = (atFlag << 8) | flag;
                    ContentValues value = new ContentValues();
                    value.put("recType", rectype);
                    values[i] = value;
                    args.add(tid);
                }
                // All rows go in one call, with values[i] paired to args.get(i) in the "tribeid=?"
                // selection.
                DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a, account.getLid(), "tribeid=?", args, values);
            }
        } catch (JSONException e) {
            Logger3.d("GetSettings", "parseTribeSettings error!!!");
            return;
        }
    }

    private void parsePeerSettings(JSONArray jArraypeer) {
        try {
            if (jArraypeer.length() > 0) {
                ContentValues[] values = new ContentValues[jArraypeer.length()];
                List<String[]> args = new ArrayList<>(jArraypeer.length());
                for (int i = 0; i < jArraypeer.length(); i++) {
                    JSONObject jObject = jArraypeer.getJSONObject(i);
                    // An entry without a nick is skipped in both values and args, so the two
                    // still line up index by index.
                    if (jObject.has("nick")) {
                        // The contact cache is updated inside the loop, so a JSON error on a later
                        // entry leaves earlier nicks cached while no database row is updated.
                        String[] nick = new String[]{jObject.getString("nick")};
                        int flag = jObject.has("flag") ? jObject.getInt("flag") : 0;
                        ContentValues value = new ContentValues();
                        value.put("receiveFlag", flag);
                        // Writing at args.size() rather than i compacts the array; e.g. entries
                        // [nick A, no nick, nick B] fill indexes 0 and 1 and leave index 2 null.
                        values[args.size()] = value;
                        args.add(nick);

                        // 更新contactCache
                        account.getContactManager().getContactsCache().getMsgReceiveFlagCache()
                                .put(jObject.getString("nick"), flag);
                    }
                }
                // Trims the array to the filled entries so values and args have equal length; if
                // no entry had a nick both are empty.
                values = Arrays.copyOf(values, args.size());

                // Only when IMChannel's app id is 2 is the provider's "user" table updated as
                // well, with the same selection and values.
                if (IMChannel.getAppId() == 2) {
                    DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(providerUri, userTable), account.getLid(),
                            "userId=?", args, values);
                }

                DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, account.getLid(), "userId=?", args, values);
            }
        } catch (JSONException e) {
            Logger3.d("GetSettings", "parsePeerSetting error!!!");
            return;
        }
    }

    private void parseCommonSettings(JSONObject jObject) {
        try {
            if (commonKeys != null) {
                for (String key : commonKeys) {
                    // A missing key is skipped, so the keys after it are still stored.
                    if (!jObject.has(key)) {
                        continue;
                    }
                    // Every value goes through setStringPrefs, whereas the common-settings
                    // callback stores most of these keys with setIntPrefs.
                    String value = jObject.getString(key);
                    PrefsUtils.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, value);
                }
            }
        } catch (JSONException e) {
            Logger3.d("GetSettings", "parseCommonSettings error!!!");
        }
    }

    private void parseCustomSettings(JSONObject jObject) {
        try {
            if (customKeys != null) {
                // Only keys from the saved custom key set are copied; any other "extra" entries
                // are ignored.
                for (String key : customKeys) {
                    if (!jObject.has(key)) {
                        continue;
                    }
                    String value = jObject.getString(key);
                    PrefsUtils.setStringPrefs(IMChannel.getApplication(), account.getLid() + key, value);
                }
            }
        } catch (JSONException e) {
            Logger3.d("GetSettings", "parseCustomSettings error!!!");
        }
    }

}
