/*
 * Handles one page of a cloud sync. A stale generation is ignored, and a malformed result fails
 * the sync over the callback's time span. A valid page stores the next key, unpacks the messages,
 * records them on the time line and requests the next page.
 */
package unnamed;

import java.util.List;

class PageResultTask
implements Runnable {
    final CloudMessageManager.SyncCallback syncCallback;
    final Object[] results;

    PageResultTask(CloudMessageManager.SyncCallback syncCallback, Object[] results) {
        this.syncCallback = syncCallback;
        this.results = results;
    }

    @Override
    public void run() {
        if (this.syncCallback.generation != this.syncCallback.manager.getGeneration()) {
            return;
        }
        // Exactly two results are expected, the message list and the next key; any other shape,
        // including null, reports failure with code 0.
        if (this.results == null || this.results.length != 2) {
            this.syncCallback.manager.onSyncFailed(0, this.syncCallback.startTime, this.syncCallback.endTime);
            return;
        }
        List list = (List)this.results[0];
        String nextKey = (String)this.results[1];
        // A null list in a valid shape does nothing, so paging stops without a failure report.
        if (list != null) {
            this.syncCallback.manager.syncKey = nextKey;
            this.syncCallback.manager.unpackMessages(list);
            this.syncCallback.manager.updateTimeLine(list, this.syncCallback.startTime, this.syncCallback.endTime);
            // Rechecked after the manager calls, so a generation change during them stops paging.
            if (this.syncCallback.generation != this.syncCallback.manager.getGeneration()) {
                return;
            }
            this.syncCallback.manager.syncCloudMessages(this.syncCallback.manager.getGeneration());
            LogUploader2.d(CloudMessageManager.TAG, "\u6f2b\u6e38\u6d88\u606f\u6210\u529f\uff0cmsgSize = " + list.size() + ", nextKey = " + nextKey);
        }
    }
}
