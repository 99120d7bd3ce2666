/*
 * Posted 100 ms after SyncTribeAtMsgReadCallback.onError; gives its wrapped callback the locally
 * stored read and unread tribe members first, then the error.
 */
package unnamed;

import java.util.List;

class SyncTribeAtMsgReadErrorRunnable implements Runnable {
    final int errorCode;
    final SyncTribeAtMsgReadCallback owner;
    final List readMembers;
    final String errorInfo;
    final List unreadMembers;

    SyncTribeAtMsgReadErrorRunnable(SyncTribeAtMsgReadCallback owner, List readMembers, List unreadMembers,final int errorCode, final String errorInfo) {
        this.owner = owner;
        this.readMembers = readMembers;
        this.unreadMembers = unreadMembers;
        this.errorCode = errorCode;
        this.errorInfo = errorInfo;
    }

    @Override
    public void run() {
        // Both calls go to the same callback for one request, onSuccess before onError.
        owner.callback.onSuccess(readMembers, unreadMembers);
        owner.callback.onError(errorCode, errorInfo);
    }

}
