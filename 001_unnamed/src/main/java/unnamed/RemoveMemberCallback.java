package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

/**
 * Deletes the stored tribe member once the removal succeeded.
 */
class RemoveMemberCallback extends TribeManager.DelegatingCallback {
    final TribeManager manager;
    /**
     * The id.
     */
    final long tribeId;

    /**
     * The user id.
     */
    final String userId;

    /**
     * Instantiates a new remove member callback.
     *
     * @param mgr      the manager
     * @param delegate the delegate
     * @param tribeId  the tribe id
     * @param userId   the user id
     */
    RemoveMemberCallback(TribeManager mgr, IWxCallback delegate, long tribeId, String userId) {
        mgr.super(delegate);
        this.manager = mgr;
        this.tribeId = tribeId;
        this.userId = userId;
    }

    @Override
    public void onSuccess(final Object... result) {
        // Deletes only the row matching both the tribe and the user, scoped to the current
        // account.
        DataBaseUtils.deleteValue(manager.context, TribesConstract.a.a, manager.account.getID(),
                "tribe_id=? and user_id=?", new String[]{tribeId + "", userId});
        if (delegate != null) {
            delegate.onSuccess(result);
        }
    }

}
