/*
 * Parses a tribe-settings response and applies each tribe's receive type and at-flag in three
 * places: the TribeEntity in memory, MsgReceiveSettingManager's cache and the tribes table. It
 * then reports the list of TribeSetting objects to the callback. Without a "tribe" key, each
 * requested id gets receive type 2 and at-flag 1. With a "tribe" array, the values come from each
 * entry. The callback is told before the batch database write runs. On a JSONException, entries
 * already handled keep their entity and cache changes, but the callback and the write are skipped.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TribeSettingsParser extends JsonResponseCallback {
    /**
     * Its elements are cast to Long in the default branch, so each must be a Long or the loop
     * throws ClassCastException.
     */
    private List<Object> tribeIds;

    private AccountImpl account;

    public TribeSettingsParser(AccountImpl account, List<Object> tribeIds, IWxCallback cb) {
        super(cb);
        this.tribeIds = tribeIds;
        this.account = account;
    }

    @Override
    public void parseResult(String jsonObj) {
        try {
            JSONObject obj = new JSONObject(jsonObj);
            if (!obj.has("tribe")) {
                // With no "tribe" key and null tribeIds, nothing is updated and the callback is
                // not called.
                if (tribeIds != null) {// 未返回 tribe 时，使用默认设置
                    List<String[]> whereArgs = new ArrayList<String[]>(tribeIds.size());
                    ContentValues[] values = new ContentValues[tribeIds.size()];
                    List<TribeSetting> settings = new ArrayList<TribeSetting>(tribeIds.size());
                    int index = 0;
                    for (Long tribeId : (List<Long>) (List) tribeIds) {
                        // The unchecked cast means a tribe of another ITribe type throws
                        // ClassCastException, which the JSONException handler does not catch.
                        TribeEntity entity = (TribeEntity) account.getTribeManager().getSingleTribe(tribeId);
                        if (entity != null) {
                            entity.setAtFlag(1);
                            entity.setMsgRecType(2);
                        }
                        TribeSetting setting = createTribeSetting(tribeId, 2, 1);
                        MsgReceiveSettingManager.getInstance().getTribeSettingCache().put(tribeId, setting);
                        settings.add(setting);
                        ContentValues value = new ContentValues();
                         // The default packs to 2 | 256 = 258, using the same layout as the array
                         // branch.
                         int flag = (2
                                | (1 << 8));
                        value.put("recType", flag);
                        // values and whereArgs are filled at the same index, so the n-th
                        // ContentValues pairs with the n-th tribe id.
                        values[index] = value;
                        String[] whereArg = { String.valueOf(tribeId) };
                        whereArgs.add(whereArg);
                        index++;
                    }
                    if (callback != null) {
                        callback.onSuccess(settings);
                    }
                    // One batch update covers every id, each matched by "tribeid=?".
                    DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a,
                            account.getLid(), "tribeid=?", whereArgs, values);
                }
            } else {
                JSONArray tribes = obj.getJSONArray("tribe");
                // An empty array produces an empty settings list for the callback and no write.
                if (tribes.length() > 0) {
                    ContentValues[] values = new ContentValues[tribes.length()];
                    List<String[]> whereArgs = new ArrayList<String[]>(tribes.length());
                    int index = 0;
                    List<TribeSetting> settings = new ArrayList<TribeSetting>(tribes.length());
                    for (int i = 0; i < tribes.length(); i++) {
                        JSONObject tribeSetting = tribes.getJSONObject(i);
                        // Entries without "tid" are skipped, so values and whereArgs stay in step.
                        if (tribeSetting.has("tid")) {
                            long tribeId = tribeSetting.getLong("tid");
                            String[] whereArg = { String.valueOf(tribeId) };
                            // A missing "flag" or "atFlag" defaults to 0.
                            int flag = 0;
                            if (tribeSetting.has("flag")) {
                                flag = tribeSetting.getInt("flag");
                            }
                            int atFlag = 0;
                            if (tribeSetting.has("atFlag")) {
                                atFlag = tribeSetting.getInt("atFlag");
                            }
                            TribeEntity entity = (TribeEntity) account.getTribeManager().getSingleTribe(tribeId);
                            if (entity != null) {
                                entity.setAtFlag(atFlag);
                                entity.setMsgRecType(flag);
                            }
                            TribeSetting setting = createTribeSetting(tribeId, flag, atFlag);
                            MsgReceiveSettingManager.getInstance().getTribeSettingCache().put(tribeId, setting);
                            settings.add(setting);
                            ContentValues value = new ContentValues();
                            // Receive type in the low 8 bits, at-flag above them. For example,
                            // flag 1 with atFlag 0 gives 1, and flag 2 with atFlag 1 gives 258.
                            int recType = (flag) | (atFlag << 8);
                            value.put("recType", recType);
                            values[index] = value;
                            whereArgs.add(whereArg);
                            index++;
                        }
                    }
                    // Trims values to the entries actually filled. For example, three entries with
                    // one missing "tid" leave index at 2, so values shrinks from 3 to 2 and
                    // matches whereArgs.
                    if (index < values.length) {
                        values = Arrays.copyOf(values, index);
                    }
                    if (callback != null) {
                        callback.onSuccess(settings);
                    }
                    DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a,
                            account.getLid(), "tribeid=?", whereArgs, values);
                } else if (callback != null) {
                    callback.onSuccess(new ArrayList<TribeSetting>());
                }
            }
        } catch (JSONException e) {
            // Only logged: the callback hears nothing of the failure.
            Logger3.logDebug("GetSettings", "parseTribeSettings error!!!");
        }
    }

    @Override
    public void success(String result) {
        // The whole response body goes straight to parseResult.
        parseResult(result);
    }

    /**
     * Arguments are the id, the receive type and the at-flag, in that order, the same order
     * TribeSetting's constructor takes in TribeSettingUpdateCallback.
     */
    private TribeSetting createTribeSetting(long tribeId,
                                            int shieldSetting, int atMeSetting) {
        return new TribeSetting(tribeId, shieldSetting, atMeSetting);
    }
}
