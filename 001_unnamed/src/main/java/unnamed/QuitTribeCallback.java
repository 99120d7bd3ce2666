package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

/**
 * The Class QuitTribeCallback.
 */
class QuitTribeCallback extends TribeManager.CallbackAdapter {
    final TribeManager manager;
    final IWxCallback callback;

    /**
     * The id.
     */
    final long tribeId;

    /**
     * Instantiates a new quit tribe callback.
     *
     * @param mgr      the manager
     * @param delegate the delegate
     * @param tribeId  the tribe id
     * @param callback the callback
     */
    QuitTribeCallback(TribeManager mgr, IWxCallback delegate, long tribeId, IWxCallback callback) {
        mgr.super(delegate);
        this.manager = mgr;
        this.tribeId = tribeId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(final Object... result) {
        // Updates local state before the caller's callback runs, so the caller sees the tribe
        // already gone.
        manager.quitTribe(tribeId);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
