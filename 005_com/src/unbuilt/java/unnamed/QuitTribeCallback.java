/*
 * After the server accepts leaving a tribe, runs the manager's local quitTribe and then reports
 * success. quitTribe only posts its work to the main thread, so the caller may hear back before
 * that local cleanup has run.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

class QuitTribeCallback extends TribeManager.CallbackAdapter {

    final TribeManager tribeManager;

    final long tribeId;
    final IWxCallback callback;

    QuitTribeCallback(TribeManager tribeManager, IWxCallback callback, long tribeId, IWxCallback callback1) {
        tribeManager.super(callback);
        this.tribeManager = tribeManager;
        this.tribeId = tribeId;
        this.callback = callback1;
    }

    @Override
    public void onSuccess(Object... result) {
        tribeManager.quitTribe(tribeId);
        if (callback != null) {
            callback.onSuccess(result);
        }
    }
}
