/*
 * Posted 100 ms after SyncTribeAtMsgReadCallback.onSuccess; passes the locally stored read and
 * unread tribe-member lists as two onSuccess arguments.
 */
package unnamed;

import java.util.List;

class SyncTribeAtMsgReadSuccessRunnable implements Runnable {
    final SyncTribeAtMsgReadCallback owner;
    final List readMembers;
    final List unreadMembers;

    SyncTribeAtMsgReadSuccessRunnable(SyncTribeAtMsgReadCallback owner, List readMembers, List unreadMembers) {
        this.owner = owner;
        this.readMembers = readMembers;
        this.unreadMembers = unreadMembers;
    }

    @Override
    public void run() {
        owner.callback.onSuccess(readMembers, unreadMembers);
    }

}
