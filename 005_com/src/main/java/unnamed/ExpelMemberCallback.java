/*
 * Completes a member expulsion locally after the server accepts it. The member row matching this
 * tribe and user is deleted, and then the caller is told. Errors and progress pass straight
 * through the inherited adapter.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class ExpelMemberCallback extends TribeManager.CallbackAdapter {
    final TribeManager tribeManager;
    final long tribeId;
    final String userId;

    ExpelMemberCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, String userId) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.userId = userId;
    }

    @Override
    public void onSuccess(Object... result) {
        // The tribe id is turned into a string because the selection arguments are strings.
        DataBaseUtils.deleteValue(tribeManager.context, TribesConstract.a.a, tribeManager.account.getID(), "tribe_id=? and user_id=?", new String[]{tribeId + "", userId});
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
