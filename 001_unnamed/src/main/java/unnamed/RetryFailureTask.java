/*
 * Reports a sync failure with the given error code over the SyncCallback's start and end times
 * through the manager's onSyncFailed, with no generation check.
 */
package unnamed;

class RetryFailureTask
implements Runnable {
    final CloudMessageManager.SyncCallback syncCallback;
    final int errorCode;

    RetryFailureTask(CloudMessageManager.SyncCallback syncCallback, int errorCode) {
        this.syncCallback = syncCallback;
        this.errorCode = errorCode;
    }

    @Override
    public void run() {
        this.syncCallback.manager.onSyncFailed(this.errorCode, this.syncCallback.startTime, this.syncCallback.endTime);
    }
}
