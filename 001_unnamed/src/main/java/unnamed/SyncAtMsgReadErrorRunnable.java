/*
 * Posted 100 ms after SyncAtMsgReadUnreadListCallback.onError; gives its wrapped callback the
 * locally stored read and unread uid lists first, then the error.
 */
package unnamed;

import java.util.List;

class SyncAtMsgReadErrorRunnable implements Runnable {
    final int errorCode;
    final SyncAtMsgReadUnreadListCallback owner;
    final List readUids;
    final String errorInfo;
    final List unreadUids;

    SyncAtMsgReadErrorRunnable(SyncAtMsgReadUnreadListCallback owner, List readUids, List unreadUids,final int errorCode, final String errorInfo) {
        this.owner = owner;
        this.readUids = readUids;
        this.unreadUids = unreadUids;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        // Both calls go to the same callback for one request, onSuccess before onError.
        owner.callback.onSuccess(readUids, unreadUids);
        owner.callback.onError(errorCode, errorInfo);
    }

}
