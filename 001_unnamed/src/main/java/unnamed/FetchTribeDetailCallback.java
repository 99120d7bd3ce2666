/*
 * Handles the response to a tribe detail request. onSuccess unpacks the payload as a
 * TribeDetailPacket and copies bulletin, icon, name, member count and check mode onto the cached
 * TribeEntity, or onto a new one. It then posts and persists the entity, schedules a change
 * notification on the manager's callbackHandler, and returns the entity to the caller. onProgress
 * and onError are forwarded unchanged whenever a caller callback exists.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class FetchTribeDetailCallback implements IWxCallback {
    final TribeManager manager;
    final IWxCallback callback;
    final long tribeId;

    FetchTribeDetailCallback(TribeManager manager, IWxCallback callback, long tribeId) {
        this.manager = manager;
        this.callback = callback;
        this.tribeId = tribeId;
    }

    @Override
    public void onProgress(int progress) {
        if (this.callback != null) {
            this.callback.onProgress(progress);
        }

    }

    @Override
    public void onError(int code, String info) {
        if (this.callback != null) {
            this.callback.onError(code, info);
        }

    }

    @Override
    public void onSuccess(Object... result) {
        // A result that is not a single ImRspTribe, or a packet with no tribe, ends without any
        // callback.
        if (result != null && result.length == 1 && result[0] instanceof ImRspTribe) {
            ImRspTribe response = (ImRspTribe)result[0];
            TribeDetailPacket packet = new TribeDetailPacket();
            packet.unpackData(response.getRspData());
            Logger3.logDebug(TribeManager.TAG, "getRspData:" + response.getRspData());
            TribeRecord record = packet.getTribe();
            if (record != null) {
                TribeEntity item = this.manager.tribeCache.getItem(this.tribeId);
                // A new entity gets atFlag 1 and msgRecType 2 because nothing below sets those
                // fields; a cached entity keeps its own values.
                if (item == null) {
                    item = new TribeEntity();
                    item.setTribeId(this.tribeId);
                    item.setAtFlag(1);
                    item.setMsgRecType(2);
                }

                item.setBulletinLastModified(record.getBulletinLastModified());
                item.setTribeBulletin(record.getBulletin());
                // The marker suffix is appended to the raw icon value when there is one.
                item.setTribeIcon(record.getIcon() != null ? record.getIcon() + "&wxasynTag=1" : null);
                item.setTribeName(record.getName());
                item.setMemberCount(record.getMemberCount());
                item.setCheckMode(record.getCheckMode());
                this.manager.postTribeUpdate(item);
                DataBaseUtils.replaceValue(this.manager.context, TribesConstract.d.a, this.manager.account.getID(), item.getContentValues());
                // NotifyTribeChangeTask reads manager and tribeId back from this callback and
                // reports that single ID to onTribeChange on the handler's thread.
                this.manager.callbackHandler.post(new NotifyTribeChangeTask(this));
                if (this.callback != null) {
                    this.callback.onSuccess(item);
                }

            }
        }
    }
}
