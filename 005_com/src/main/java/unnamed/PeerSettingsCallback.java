/*
 * Parses the "peer" array of a settings reply into per-contact message receive flags. Each entry
 * with a non-empty nick updates the peer settings cache with a model, the contact object if it is
 * loaded, and the receive flag cache, and adds one row update; the callback then gets the list of
 * models before the rows are written in one batch. A reply without "peer", or any JSON error,
 * stops parsing and only logs, so the callback gets no result.
 */
package unnamed;

import com.alibaba.mobileim.lib.presenter.account.IAccount;
import android.content.ContentValues;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.contact.Contact;
import com.alibaba.mobileim.lib.model.provider.ContactsConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 个人设置回调结果处理
 *
 */
public class PeerSettingsCallback extends ResponseParseCallback {
    final String authority = "com.alibaba.mobileim.gingko.model.provider";

    final Uri providerUri = Uri.parse("content://" + authority);

    final String userPath = "user";

    private IAccount account;

    public PeerSettingsCallback(IAccount account, IWxCallback callback) {
        super(callback);
        this.account = account;
    }

    @Override
    public void parseResult(String result) {
        try {
            JSONObject responseObj = new JSONObject(result);
            // getJSONArray throws when "peer" is missing, which ends in the catch below.
            JSONArray peerArray = responseObj.getJSONArray("peer");
            if (peerArray.length() > 0) {
                ContentValues[] contentValues = new ContentValues[peerArray.length()];
                List<String[]> selectionArgs = new ArrayList<String[]>(peerArray.length());
                List<PeerSettingsModel> updateValues = new ArrayList<PeerSettingsModel>(peerArray.length());
                for (int i = 0; i < peerArray.length(); i++) {
                    JSONObject peerObj = peerArray.getJSONObject(i);
                    if (peerObj.has("nick")) {
                        String userId = peerObj.getString("nick");
                        // An entry with a missing or empty nick is skipped; contentValues and the
                        // selection arguments stay aligned in length and index.
                        if (!TextUtils.isEmpty(userId)) {
                            String[] selectionArg = new String[] { userId };

                            // A missing flag counts as 0.
                            int flag = 0;
                            if (peerObj.has("flag")) {
                                flag = peerObj.getInt("flag");
                            }

                            PeerSettingsModel tmpModel = buildPeerSetting(userId, flag);
                            ReceiveSettingManager.getInstance().getPeerSettingCache().put(userId, tmpModel);
                            updateValues.add(tmpModel);
                            Contact contact = (Contact) account.getContactManager().getContact(userId);
                            if (contact != null) {
                                contact.setMsgRecFlag(flag);
                            }
                            ContentValues values = new ContentValues();
                            values.put("receiveFlag", flag);
                            // Values go into the next free slot rather than slot i, so skipped
                            // entries leave no gaps.
                            contentValues[selectionArgs.size()] = values;
                            selectionArgs.add(selectionArg);

                            account.getContactManager().getContactsCache().getMsgReceiveFlagCache().put(userId, flag);
                        }
                    }
                }
                // For example, four entries with one skipped fill three slots, and the array of
                // four is cut to three before the batch update.
                if (selectionArgs.size() < contentValues.length) {
                    contentValues = Arrays.copyOf(contentValues, selectionArgs.size());
                }
                // An array whose entries are all skipped still calls back with an empty list and
                // runs the updates with no rows.
                if (callback != null) {
                    callback.onSuccess(updateValues);
                }

                // With app id 2 the provider's user path is updated before the contacts table.
                if (IMChannel.getAppId() == 2) {
                    DataBaseUtils.updateValue(IMChannel.getApplication(), Uri.withAppendedPath(providerUri, userPath),
                            account.getLid(), "userId=?", selectionArgs, contentValues);
                }

                DataBaseUtils.updateValue(IMChannel.getApplication(), ContactsConstract.m.a,
                        account.getLid(), "userId=?", selectionArgs, contentValues);

            }
        } catch (JSONException e) {
            LogUploader2.debug("GetSettings", "parseTribeSettings error!!!");
        }
    }

    @Override
    public void success(String response) {
        parseResult(response);
    }

    /**
     * Splits the full peer id into app key and short user id through AccountStore and UserIdUtil,
     * and builds the model in (short id, app key, flag) order.
     */
    private PeerSettingsModel buildPeerSetting(String peerUserId, int flag) {
        String appKey = AccountStore.getAppkeyFromUserId(peerUserId);
        String userId = UserIdUtil.getShortUserID(peerUserId);
        return new PeerSettingsModel(userId, appKey, flag);
    }
}
