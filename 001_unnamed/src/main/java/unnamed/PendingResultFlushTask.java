/*
 * Replays a result that FinishMessagesTask buffered through postMessages. If none is held, it sets
 * currentIndex to 88, and later FinishMessagesTask runs then deliver directly instead of
 * buffering.
 */
package unnamed;

class PendingResultFlushTask
implements Runnable {
    final CloudMessageManager manager;

    PendingResultFlushTask(CloudMessageManager cloudMessageManager) {
        this.manager = cloudMessageManager;
    }

    @Override
    public void run() {
        if (this.manager.currentIndex != -1) {
            this.manager.postMessages(this.manager.currentIndex, this.manager.pendingMessages);
        } else {
            this.manager.currentIndex = 88;
        }
    }
}
