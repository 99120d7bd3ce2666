/*
 * When a tribe-settings change succeeds, writes the new message receive type and at-flag to three
 * places: the in-memory tribe, the shared settings cache and the local database row. The values
 * used are the ones fixed at construction.
 */
package unnamed;

import android.content.ContentValues;

import com.alibaba.mobileim.channel.IMChannel;
import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.presenter.account.IAccount;
import com.alibaba.mobileim.gingko.model.tribe.ITribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

public class TribeFlagUpdater extends ResultCallback {
    private long tribeId;
    private IAccount context;
    private int atFlag, msgRecType;
    
    public TribeFlagUpdater(IAccount context, long tribeId, int msgRecType, int atFlag, IWxCallback callback) {
        super(callback);
        this.context = context;
        this.tribeId = tribeId;
        this.msgRecType = msgRecType;
        this.atFlag = atFlag;
    }
    @Override
    public void success() {
        //更新内存状态
        ITribe tribe = context.getTribeManager().getSingleTribe(tribeId);
        // Only Tribe exposes the setters, so other ITribe implementations keep their old
        // in-memory values.
        if(tribe != null && tribe instanceof Tribe){
            ((Tribe)tribe).setAtFlag(atFlag);
            ((Tribe)tribe).setMsgRecType(msgRecType);
        }
        // The cache may be null; in that case only the tribe and the database are updated.
        if(ReceiveSettingManager.getInstance().getTribeSettingCache() != null){
            TribeSettingsModel tribeSettingsModel = new TribeSettingsModel(tribeId, msgRecType, atFlag);
            ReceiveSettingManager.getInstance().getTribeSettingCache().put(tribeId, tribeSettingsModel);
        }
        ContentValues v = new ContentValues();
        // Packs both settings into one column, with msgRecType in the low 8 bits and atFlag from
        // bit 8 up; msgRecType 2 and atFlag 1 give 2 | 256 = 258. The two fields stay apart only
        // while msgRecType is below 256.
        int flag = msgRecType | (atFlag << 8);
        v.put("recType", flag);
        // Updates only the row whose tribeid matches, scoped by the account's getLid().
        DataBaseUtils.updateValue(IMChannel.getApplication(), TribesConstract.d.a, context.getLid(), "tribeid=?",
                new String[] { String.valueOf(tribeId) }, v);
    }
    
}
