/*
 * Parses a full settings reply and stores each section locally. parseSettings hands the raw reply
 * to the delegate, records the fetch time, then sends the "set", "tribe", "peer" and "extra"
 * sections to one helper each. Common and custom settings go to preferences under the account lid
 * joined to the setting key. Tribe and peer receive flags are written to contact tables through
 * ContactDbHelper.updateValue, which takes a ContentValues array and a list of selection args that
 * line up by index. Each helper catches its own JSONException, so an error inside one section does
 * not stop the sections after it.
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
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetAllSettingsCallback extends JsonResultCallback {
    final String authority = "com.alibaba.mobileim.gingko.model.provider";
    final Uri contentUri = Uri.parse("content://" + "com.alibaba.mobileim.gingko.model.provider");
    final String userPath = "user";
    private AccountImpl account;
    /**
     * Fixed list of the five common keys read from the "set" section; it is filled in the
     * constructor.
     */
    private List<String> commonKeys;
    /**
     * Stays null when no key set is stored for the account, and the "extra" section is then
     * ignored.
     */
    private List<String> customKeys;

    public GetAllSettingsCallback(AccountImpl account, IWxCallback delegate) {
        super(delegate);
        this.account = account;
        if (this.commonKeys == null) {
            this.commonKeys = new ArrayList();
            this.commonKeys.add("receiveWwPcOL");
            this.commonKeys.add("keepOnline");
            this.commonKeys.add("pushWwPcOL");
            this.commonKeys.add("nonPushAtNight");
            this.commonKeys.add("msgRemindNoDisturb");
        }

        if (this.customKeys == null) {
            // Reads the key set that SetCustomSettingsCallback and GetCustomSettingsCallback save
            // under lid + "customSettingsKeySet", so only custom keys recorded there are picked
            // out of "extra".
            Set<String> customKeySet = PrefsHelper.getStringSetValue(IMChannel.getApplication(), account.getLid() + "customSettingsKeySet");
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
        this.parseSettings(result);
    }

    private void parseSettings(String result) {
        if (!TextUtils.isEmpty(result)) {
            if (this.delegate != null) {
                // The delegate gets the raw reply string before any section is stored locally.
                this.delegate.onSuccess(new Object[]{result});
            }

            // The timestamp is stored before parsing, so it is updated even if the JSON turns out
            // to be malformed. It comes from the account's server time, not the device clock.
            PrefsHelper.setLongPrefs(IMChannel.getApplication(), this.account.getLid() + "lastGetAllSettingsTime", this.account.getServerTime());

            try {
                JSONObject json = new JSONObject(result);
                if (json.has("set")) {
                    this.parseCommonSettings(json.getJSONObject("set"));
                }

                if (json.has("tribe")) {
                    this.parseTribeSettings(json.getJSONArray("tribe"));
                }

                if (json.has("peer")) {
                    this.parsePeerSettings(json.getJSONArray("peer"));
                }

                if (json.has("extra")) {
                    this.parseCustomSettings(json.getJSONObject("extra"));
                }
            } catch (JSONException e) {
                Logger4.d("GetSettings", "parseSettings error!!!");
            }
        }

    }

    private void parseTribeSettings(JSONArray array) {
        try {
            if (array.length() > 0) {
                // values[i] and selectionArgs entry i describe the same tribe row, matched through
                // "tribeid=?".
                ContentValues[] values = new ContentValues[array.length()];
                ArrayList selectionArgs = new ArrayList(array.length());

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject tribeSettings = array.getJSONObject(i);
                    int recType = 0;
                    String[] args = null;
                    if (tribeSettings.has("tid")) {
                        long value = tribeSettings.getLong("tid");
                        args = new String[]{String.valueOf(value)};
                    }

                    int flag = 0;
                    if (tribeSettings.has("flag")) {
                        flag = tribeSettings.getInt("flag");
                    }

                    int atFlag = 0;
                    if (tribeSettings.has("atFlag")) {
                        atFlag = tribeSettings.getInt("atFlag");
                    }

                    // A nonzero receive flag forces the @ flag on. For example, flag 2 with atFlag
                    // 0 gives recType 1 << 8 | 2 = 258, flag 0 with atFlag 1 gives 256, and both
                    // zero give 0.
                    if (flag != 0) {
                        atFlag = 1;
                    }

                    // high byte: @ flag, low byte: receive flag
                    recType = atFlag << 8 | flag;
                    ContentValues contentValue = new ContentValues();
                    contentValue.put("recType", Integer.valueOf(recType));
                    values[i] = contentValue;
                    selectionArgs.add(args);
                }

                // Issues one update per entry, with each selection arg array filling the
                // "tribeid=?" placeholder for the matching ContentValues.
                ContactDbHelper.updateValue(IMChannel.getApplication(), TribesConstract.d.a, this.account.getLid(), "tribeid=?", selectionArgs, values);
            }
        } catch (JSONException e) {
            Logger4.d("GetSettings", "parseTribeSettings error!!!");
        }

    }

    private void parsePeerSettings(JSONArray array) {
        try {
            if (array.length() > 0) {
                ContentValues[] values = new ContentValues[array.length()];
                ArrayList selectionArgs = new ArrayList(array.length());

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject peerSetting = array.getJSONObject(i);
                    // Only entries that have a "nick" are written to the cache and the update
                    // lists.
                    if (peerSetting.has("nick")) {
                        String[] args = new String[]{peerSetting.getString("nick")};
                        int flag = 0;
                        if (peerSetting.has("flag")) {
                            flag = peerSetting.getInt("flag");
                        }

                        ContentValues cv = new ContentValues();
                        cv.put("receiveFlag", Integer.valueOf(flag));
                        values[i] = cv;
                        selectionArgs.add(args);
                        // Also keeps the flag in the contact manager's in-memory receive-flag
                        // cache, keyed by nick.
                        this.account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(peerSetting.getString("nick"), flag);
                    }
                }

                // When the app id is 2, the same rows are also written to the "user" table under
                // the provider's content URI, in addition to the contacts table below.
                if (IMChannel.getAppId() == 2) {
                    ContactDbHelper.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(this.contentUri, "user"), this.account.getLid(), "userId=?", selectionArgs, values);
                }

                ContactDbHelper.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, this.account.getLid(), "userId=?", selectionArgs, values);
            }
        } catch (JSONException e) {
            Logger4.d("GetSettings", "parsePeerSetting error!!!");
        }

    }

    /**
     * Writes each common key found in "set" to preferences as a string. For example, with lid "u1"
     * the value of "keepOnline" is stored under "u1keepOnline".
     */
    private void parseCommonSettings(JSONObject jsonObject) {
        try {
            if (this.commonKeys != null) {
                Iterator iterator = this.commonKeys.iterator();

                while (iterator.hasNext()) {
                    String commonKey = (String) iterator.next();
                    // Keys absent from the reply are skipped so the later keys are still written.
                    if (!jsonObject.has(commonKey)) {
                        continue;
                    }
                    String value = jsonObject.getString(commonKey);
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + commonKey, value);
                }
            }
        } catch (JSONException e) {
            Logger4.d("GetSettings", "parseCommonSettings error!!!");
        }

    }

    /**
     * Unlike the common settings, a custom key absent from "extra" makes getString throw. That
     * ends the loop in the catch, so keys after it are not written.
     */
    private void parseCustomSettings(JSONObject jsonObject) {
        try {
            if (this.customKeys != null) {
                Iterator iterator = this.customKeys.iterator();

                while (iterator.hasNext()) {
                    String customKey = (String) iterator.next();
                    String value = jsonObject.getString(customKey);
                    PrefsHelper.setStringPrefs(IMChannel.getApplication(), this.account.getLid() + customKey, value);
                }
            }
        } catch (JSONException e) {
            Logger4.d("GetSettings", "parseCustomSettings error!!!");
        }

    }
}
