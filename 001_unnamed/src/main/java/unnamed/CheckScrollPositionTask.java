/*
 * Posted after onInvisibleItemComing so the fragment rechecks scroll position and unread count
 * once the list has changed.
 */
package unnamed;

class CheckScrollPositionTask implements Runnable {

    final ChattingListViewCallback owner;

    CheckScrollPositionTask(ChattingListViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.fragment.checkScrollPositionAndUnreadMsgCount();
    }
}
