/*
 * Handles the response to a tribe info request. onSuccess unpacks the ImRspTribe payload into a
 * TribeInfoPacket and copies the returned tribe's name, role, nick, type, check mode and flags
 * onto the cached TribeEntity, or onto a new one for tribeId. It then calls postTribeUpdate,
 * writes the row under the account ID, and hands the entity to the caller's callback, which may be
 * null. Only onSuccess is overridden; everything else comes from TribeManager.DelegatingCallback,
 * which receives the wrapped callback.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class FetchTribeCallback extends TribeManager.DelegatingCallback {
    final TribeManager manager;
    final long tribeId;
    final IWxCallback callback;

    FetchTribeCallback(TribeManager manager, IWxCallback wrapped, long tribeId, IWxCallback callback) {
        // DelegatingCallback is an inner class of TribeManager, so its constructor must be invoked
        // on the enclosing manager instance.
        manager.super(wrapped);
        this.manager = manager;
        this.tribeId = tribeId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object... result) {
        // Any other result shape, or a packet with no tribe, is reported to the caller as an error.
        if (result != null && result.length == 1 && result[0] instanceof ImRspTribe) {
            ImRspTribe response = (ImRspTribe)result[0];
            TribeInfoPacket packet = new TribeInfoPacket();
            packet.unpackData(response.getRspData());
            Logger3.logDebug(TribeManager.TAG, "getRspData:" + response.getRspData());
            TribeRecord record = packet.getTribe();
            if (record != null) {
                // Reusing the cached entity keeps fields this response never sets, such as
                // bulletin and icon; only a cache miss starts from a blank entity that has just
                // the ID.
                TribeEntity item = this.manager.tribeCache.getItem(this.tribeId);
                if (item == null) {
                    item = new TribeEntity();
                    item.setTribeId(this.tribeId);
                }

                item.setTribeName(record.getName());
                item.setRole(record.getRole());
                item.setMyTribeNick(record.getMyTribeNick());
                item.setTribeType(record.getTribeType());
                item.setCheckMode(record.getCheckMode());
                item.setAtFlag(record.getAtFlag());
                item.setMsgRecType(record.getRecvFlag());
                // postTribeUpdate and the database write both happen before the caller hears of
                // success.
                this.manager.postTribeUpdate(item);
                DataBaseUtils.replaceValue(this.manager.context, TribesConstract.d.a, this.manager.account.getID(), item.getContentValues());
                if (this.callback != null) {
                    this.callback.onSuccess(item);
                }
                return;
            }
        }
        if (this.callback != null) {
            this.callback.onError(0, "tribe info unavailable");
        }
    }
}
