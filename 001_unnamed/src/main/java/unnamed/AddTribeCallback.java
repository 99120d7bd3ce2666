package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * The Class AddTribeCallback.
 */
class AddTribeCallback extends TribeManager.DelegatingCallback {
    final TribeManager manager;
    final IWxCallback callback;

    /**
     * The id.
     */
    final long tribeId;

    /**
     * Instantiates a new add tribe callback.
     *
     * @param mgr      the manager
     * @param delegate the delegate
     * @param tribeId  the tribe id
     * @param callback the callback
     */
    AddTribeCallback(TribeManager mgr, IWxCallback delegate, long tribeId, IWxCallback callback) {
        mgr.super(delegate);
        this.manager = mgr;
        this.tribeId = tribeId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object... result) {
        // Only the id is known here; the new record holds defaults until full tribe info is
        // loaded.
        Tribe bean = new Tribe();
        bean.setTribeId(tribeId);
        bean.setMsgRecType(2);
        bean.setAtFlag(1);

        // Stored before the caller is told, so the caller can look the tribe up right away.
        manager.addTribe(bean);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
