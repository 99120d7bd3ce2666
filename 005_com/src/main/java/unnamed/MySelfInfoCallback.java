/*
 * Turns the server's reply about the current account's standing in one tribe into local state.
 * TribeInfoPacker unpacks the response data. The name, role, own nick, type, check mode, at-flag
 * and receive flag are then copied onto the cached Tribe or a new one. The tribe is queued into
 * the cache and written to the tribes table, and the caller receives that Tribe.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.channel.itf.mimsc.ImRspTribe;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class MySelfInfoCallback extends TribeManager.CallbackAdapter {
    final TribeManager tribeManager;
    final long tribeId;
    final IWxCallback callback;

    public MySelfInfoCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        // Other result shapes, or a reply with no tribe, are reported to the caller as an error.
        if (result != null && result.length == 1 && result[0] instanceof ImRspTribe) {
            ImRspTribe taskRet = (ImRspTribe) result[0];
            TribeInfoPacker packer = new TribeInfoPacker();
            packer.unpackData(taskRet.getRspData());
            LogUploader2.debug(TribeManager.TAG, "getRspData:" + taskRet.getRspData());
            TribeInfo tribeInfo = packer.getTribe();

            if (tribeInfo != null) {
                // Only the in-memory cache is consulted here, not the database fallback that
                // getSingleTribe adds.
                Tribe cacheTribe = tribeManager.tribeCache.getItem(tribeId);
                if (cacheTribe == null) {
                    cacheTribe = new Tribe();
                    cacheTribe.setTribeId(tribeId);
                }
                cacheTribe.setTribeName(tribeInfo.getName());
                cacheTribe.setRole(tribeInfo.getRole());
                cacheTribe.setMyTribeNick(tribeInfo.getMyTribeNick());
                cacheTribe.setTribeType(tribeInfo.getTribeType());
                cacheTribe.setCheckMode(tribeInfo.getCheckMode());
                cacheTribe.setAtFlag(tribeInfo.getAtFlag());
                // The server's receive flag is stored as the tribe's message receive type.
                cacheTribe.setMsgRecType(tribeInfo.getRecvFlag());

                // cacheTribe only posts the insert to the main thread, so the cache may not hold a
                // new tribe yet when the caller's callback below runs.
                tribeManager.cacheTribe(cacheTribe);
                DataBaseUtils.replaceValue(tribeManager.context, TribesConstract.d.a, tribeManager.account.getID(), cacheTribe.getContentValues());
                if (callback != null) {
                    callback.onSuccess(cacheTribe);
                }
                return;
            }
        }
        if (callback != null) {
            callback.onError(0, "tribe info unavailable");
        }
    }
}
