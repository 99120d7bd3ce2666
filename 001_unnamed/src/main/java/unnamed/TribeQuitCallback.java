/*
 * Completes a tribe exit locally once the server call succeeds, then forwards each event to the
 * optional delegate. On success it clears the tribe's system messages and takes the tribe out of
 * the manager's cache. If the tribe was cached, it puts it back with cache type 0, tells the
 * manager through onTribeExit, and writes its content values to the database for the current
 * account. Errors and progress pass straight through without touching local state.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.lib.model.provider.TribesConstract;

class TribeQuitCallback implements IWxCallback {
    final TribeManager manager;
    final long tribeId;
    final IWxCallback callback;

    /**
     * Instantiates a new tribe quit callback.
     *
     * @param mgr      the manager
     * @param tribeId  the tribe id
     * @param delegate the callback to forward to
     */
    TribeQuitCallback(TribeManager mgr, long tribeId, IWxCallback delegate) {
        this.manager = mgr;
        this.tribeId = tribeId;
        this.callback = delegate;
    }

    @Override
    public void onSuccess(final Object... result) {
        manager.clearTribeSystemMessages(tribeId);
        // The remove-then-add pair re-inserts the same object after its cache type changes. If the
        // tribe was not cached, nothing is stored, written or announced.
        Tribe tribe = manager.tribeCache.removeItem(tribeId);
        if (tribe != null) {
            tribe.setCacheType(0);
            manager.tribeCache.addItem(tribe);
            manager.onTribeExit(tribe.getTribeId());
            DataBaseUtils.replaceValue(manager.context, TribesConstract.d.a, manager.account.getID(),
                    tribe.getContentValues());
        }
        // The delegate runs only after the local updates, so it sees the tribe already marked and
        // written.
        if (callback != null) {
            callback.onSuccess(result);
        }
    }

    @Override
    public void onError(int errCode, String info) {
        if (callback != null) {
            callback.onError(errCode, info);
        }
    }

    @Override
    public void onProgress(int schedule) {
        if (callback != null) {
            callback.onProgress(schedule);
        }
    }
}
