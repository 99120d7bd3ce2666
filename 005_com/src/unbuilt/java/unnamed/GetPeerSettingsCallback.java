/*
 * Applies per-peer message receive flags from the "peer" array of a reply. For each entry with a
 * non-empty nick, it caches a PeerSettingsModel, sets the flag on the loaded Contact, records it
 * in the contact manager's receive-flag cache and queues a database row. The delegate then
 * receives the list of models. The queued rows are written with "userId=?" updates to the contacts
 * table, and also to the "user" table when the app id is 2. A reply without a "peer" array throws
 * inside getJSONArray and is only logged.
 */
package unnamed;

import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPeerSettingsCallback extends JsonResultCallback {
    final String authority = "com.alibaba.mobileim.gingko.model.provider";
    /**
     * Base URI for the provider; only its "user" path is used, in the app-id-2 branch.
     */
    final Uri contentUri = Uri.parse("content://" + "com.alibaba.mobileim.gingko.model.provider");
    final String userPath = "user";
    private AccountImpl account;

    public GetPeerSettingsCallback(AccountImpl account, IWxCallback delegate) {
        super(delegate);
        this.account = account;
    }

    @Override
    public void parseResult(String result) {
        try {
            JSONObject json = new JSONObject(result);
            JSONArray array = json.getJSONArray("peer");
            // An empty array writes nothing, and the delegate is not called.
            if (array.length() > 0) {
                ContentValues[] resultValue = new ContentValues[array.length()];
                ArrayList selectionArgs = new ArrayList(array.length());
                ArrayList peers = new ArrayList(array.length());

                for (int i = 0; i < array.length(); ++i) {
                    JSONObject peerSetting = array.getJSONObject(i);
                    if (peerSetting.has("nick")) {
                        String nick = peerSetting.getString("nick");
                        // Entries with an empty nick are skipped; resultValue and the selection
                        // args stay aligned in length and index.
                        if (!TextUtils.isEmpty(nick)) {
                            String[] args = new String[]{nick};
                            int flag = 0;
                            if (peerSetting.has("flag")) {
                                flag = peerSetting.getInt("flag");
                            }

                            PeerSettingsModel peerSettingsModel = this.buildPeerSetting(nick, flag);
                            ImCacheManager.getInstance().getPeerSettingCache().put(nick, peerSettingsModel);
                            peers.add(peerSettingsModel);
                            Contact contact = (Contact) this.account.getContactManager().getContact(nick);
                            if (contact != null) {
                                contact.setMsgRecFlag(flag);
                            }

                            ContentValues values = new ContentValues();
                            values.put("receiveFlag", Integer.valueOf(flag));
                            // Indexing by selectionArgs.size() instead of i packs the kept rows at
                            // the front, so row k always matches selection arg k.
                            resultValue[selectionArgs.size()] = values;
                            selectionArgs.add(args);
                            this.account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(nick, flag);
                        }
                    }
                }

                // Trims the unused tail left by skipped entries. For example, 3 entries with one
                // empty nick fill 2 slots, and copyOf cuts the array from 3 to 2 so it matches the
                // 2 selection args.
                if (selectionArgs.size() < resultValue.length) {
                    resultValue = Arrays.copyOf(resultValue, selectionArgs.size());
                }

                // The delegate is called before the database writes run.
                if (this.delegate != null) {
                    this.delegate.onSuccess(new Object[]{peers});
                }

                if (IMChannel.getAppId() == 2) {
                    ContactDbHelper.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(this.contentUri, "user"), this.account.getLid(), "userId=?", selectionArgs, resultValue);
                }

                ContactDbHelper.updateValue(IMChannel.getApplication(), ContactsConstract.m.a, this.account.getLid(), "userId=?", selectionArgs, resultValue);
            }
        } catch (JSONException e) {
            Logger4.d("GetSettings", "parseTribeSettings error!!!");
        }

    }

    @Override
    public void success(String result) {
        this.parseResult(result);
    }

    /**
     * Splits the nick into an app key and a short user id through UserIdUtil and IdConverter, and
     * keeps the flag as is.
     */
    private PeerSettingsModel buildPeerSetting(String nick, int flag) {
        String appKey = UserIdUtil.getAppkeyFromUserId(nick);
        String userId = IdConverter.getShortUserID(nick);
        PeerSettingsModel model = new PeerSettingsModel(userId, appKey, flag);
        return model;
    }
}
