/*
 * Parses a JSON reply with tribe settings and writes each tribe's receive type and at-flag to
 * three places: the in-memory tribe, the shared settings cache and the local database. The
 * resulting list goes to the callback before the database write. If the reply has no "tribe" key,
 * every requested id gets the defaults of receive type 2 and at-flag 1. Otherwise each array entry
 * with a "tid" supplies its own values. Both branches pack the two values into the recType column
 * the same way, with atFlag shifted up 8 bits.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析群设置结果，更新缓存和数据库。
 */
public class TribeSettingsParser extends ResponseParseCallback {
    /**
     * Ids requested by the caller, used only when the reply has no "tribe" key; each element must
     * be a Long to pass the cast below.
     */
    private List<Object> tribeIds;
    private IAccount context;


    public TribeSettingsParser(IAccount context, List<Object> ids, IWxCallback c) {
        super(c);
        this.tribeIds = ids;
        this.context = context;
    }

    @Override
    public void parseResult(String result) {
        try {
            JSONObject s = new JSONObject(result);
            if (!s.has("tribe")) {
                // With no ids this branch does nothing, and the callback is not called.
                if (tribeIds != null) {
                    List<String[]> whereArgs = new ArrayList<String[]>(tribeIds.size());
                    ContentValues[] values = new ContentValues[tribeIds.size()];
                    int index = 0;
                    List<TribeSettingsModel> tribeSettingsModels = new ArrayList<TribeSettingsModel>(tribeIds.size());
                    for (Object o : tribeIds) {
                        long id = (Long)o;
                        //更新缓存
                        Tribe tribe = (Tribe)context.getTribeManager().getSingleTribe(id);
                        if(tribe != null){
                            tribe.setAtFlag(1);
                            tribe.setMsgRecType(2);
                        }
                        TribeSettingsModel tribeSettingsModel = createTribeSetting(id, 2, 1);
                        ReceiveSettingManager.getInstance().getTribeSettingCache().put(id, tribeSettingsModel);
                        tribeSettingsModels.add(tribeSettingsModel);
                        ContentValues v = new ContentValues();
                        // The defaults packed: 2 | (1 << 8) = 258.
                        int flag = 2 | (1 << 8);

                        v.put("recType", flag);
                        values[index] = v;
                        String[] whereargs = new String[]{String.valueOf(id)};
                        whereArgs.add(whereargs);
                        index ++ ;
                    }
                    // Listeners get the models before the database rows are written.
                    if (callback != null) {
                        callback.onSuccess(tribeSettingsModels);
                    }
                    // Batch update: values[i] is applied to the row matched by whereArgs.get(i).
                    DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a, context.getLid(),
                            "tribeid=?", whereArgs, values);
                }
            } else {
                JSONArray jsArray = s.getJSONArray("tribe");
                // An empty array gives the callback an empty settings list and writes nothing.
                if (jsArray.length() > 0) {
                    ContentValues[] values = new ContentValues[jsArray.length()];
                    List<String[]> whereArgs = new ArrayList<String[]>(jsArray.length());
                    int index = 0;
                    List<TribeSettingsModel> tribeSettingsModels = new ArrayList<TribeSettingsModel>(jsArray.length());
                    for (int i = 0; i < jsArray.length(); i++) {
                        JSONObject o = jsArray.getJSONObject(i);
                        // Entries without "tid" are skipped, so values and whereArgs stay in step.
                        if (o.has("tid")) {
                            // A missing "flag" or "atFlag" field defaults to 0.
                            int flag = 0;
                            int atFlag = 0;

                            long tribeId = o.getLong("tid");
                            String[] whereargs = new String[]{String.valueOf(tribeId)};
                            if (o.has("flag")) {
                                flag = o.getInt("flag");
                            }
                            if (o.has("atFlag")) {
                                atFlag = o.getInt("atFlag");
                            }

                            //更新缓存
                            Tribe tribe = (Tribe)context.getTribeManager().getSingleTribe(tribeId);
                            if(tribe != null){
                                tribe.setAtFlag(atFlag);
                                tribe.setMsgRecType(flag);
                            }
                            TribeSettingsModel tribeSettingsModel = createTribeSetting(tribeId, flag, atFlag);
                            ReceiveSettingManager.getInstance().getTribeSettingCache().put(tribeId, tribeSettingsModel);
                            tribeSettingsModels.add(tribeSettingsModel);
                            ContentValues v = new ContentValues();
                            // From here flag holds the packed column value; flag 1 with atFlag 1
                            // gives 1 | 256 = 257. The model above was built earlier, from the
                            // unpacked flag.
                            flag |= (atFlag << 8);

                            v.put("recType", flag);
                            values[index] = v;
                            whereArgs.add(whereargs);
                            index ++ ;
                        }
                    }
                    // Trims the unused tail left by skipped entries so that values has the same
                    // length as whereArgs. For example, 3 entries with one lacking a tid leave
                    // index at 2, so values is cut to 2.
                    if (index < values.length) {
                        values = Arrays.copyOf(values, index);
                    }
                    if (callback != null) {
                        callback.onSuccess(tribeSettingsModels);
                    }
                    DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a, context.getLid(),
                            "tribeid=?", whereArgs, values);
                } else if (callback != null) {
                    callback.onSuccess(new ArrayList<TribeSettingsModel>());
                }
            }
        } catch (JSONException e) {
            // A malformed reply is only logged, and the callback gets no result from here. Any
            // updates made before the failing entry remain in place.
            LogUploader2.d("GetSettings", "parseTribeSettings error!!!");
        }
    }

    @Override
    public void success(String result) {
        parseResult(result);
    }


    /**
     * Builds the model in the order tribeId, msgRecType, atFlag, so callers pass the receive type
     * before the at-flag.
     */
    private TribeSettingsModel createTribeSetting(long tribeId, int msgRecType, int atFlag){

        return new TribeSettingsModel(tribeId, msgRecType, atFlag);
    }
}
