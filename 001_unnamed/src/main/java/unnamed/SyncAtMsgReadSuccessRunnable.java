/*
 * Posted 100 ms after SyncAtMsgReadUnreadListCallback.onSuccess; passes the locally stored read
 * and unread uid lists as two onSuccess arguments.
 */
package unnamed;

import java.util.List;

class SyncAtMsgReadSuccessRunnable implements Runnable {
    final SyncAtMsgReadUnreadListCallback owner;
    final List readUids;
    final List unreadUids;

    SyncAtMsgReadSuccessRunnable(SyncAtMsgReadUnreadListCallback owner, List readUids, List unreadUids) {
        this.owner = owner;
        this.readUids = readUids;
        this.unreadUids = unreadUids;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(readUids, unreadUids);
    }

}
