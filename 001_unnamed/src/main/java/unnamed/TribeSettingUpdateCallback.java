/*
 * After a successful request, applies one tribe's settings to three places: the tribe entity in
 * memory, the setting cache and the tribe's database row. All three use the msgRecType and atFlag
 * captured at construction.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

public class TribeSettingUpdateCallback extends ResponseCallback2 {

    private AccountImpl account;
    private long tribeId;
    private int msgRecType;
    private int atFlag;

    public TribeSettingUpdateCallback(AccountImpl account, long tribeId,
                               int msgRecType, int atFlag, IWxCallback cb) {
        super(cb);
        this.account = account;
        this.tribeId = tribeId;
        this.msgRecType = msgRecType;
        this.atFlag = atFlag;
    }

    @Override
    public void success() {
        ITribe entity = account.getTribeManager()
                .getSingleTribe(tribeId);
        // Unknown ids and other ITribe types skip the entity update, but the cache and database
        // writes still happen.
        if (entity != null && entity instanceof TribeEntity) {
            TribeEntity tribeEntity = (TribeEntity) entity;
            tribeEntity.setAtFlag(atFlag);
            tribeEntity.setMsgRecType(msgRecType);
        }
        // The cache is written only if it exists.
        if (MsgReceiveSettingManager.getInstance()
                .getTribeSettingCache() != null) {
            TribeSetting tribeSetting = new TribeSetting(tribeId, msgRecType,
                    atFlag);
            MsgReceiveSettingManager.getInstance().getTribeSettingCache()
                    .put(tribeId, tribeSetting);
        }

        ContentValues value = new ContentValues();
        // Packs both values into one int, with msgRecType in the low 8 bits and atFlag above them,
        // assuming msgRecType fits in 8 bits. For example, msgRecType 2 and atFlag 1 give 2 | 256
        // = 258.
        int recType = (msgRecType) | (atFlag << 8);
        value.put("recType", recType);
        DataBaseUtils.updateValue(
                IMChannel.getApplication(), TribesConstract.d.a,
                account.getLid(), "tribeid=?",
                new String[]{String.valueOf(tribeId)}, value);
    }
}
