/*
 * Posted on the main looper by MembersLoadCallback. It hands the read and unread member lists to
 * the detail fragment's refreshAtMsgReadUnreadList.
 */
package unnamed;

import java.util.List;

class RefreshAtMsgListRunnable implements Runnable {
    final MembersLoadCallback callback;
    final List readList;
    final List unreadList;

    /**
     * The read list comes first here, while MembersLoadCallback receives the unread list first, so
     * the argument order matters.
     */
    RefreshAtMsgListRunnable(MembersLoadCallback callback, List readList, final List unreadList) {
        this.callback = callback;
        this.readList = readList;
        this.unreadList = unreadList;
    }

    @Override
    public void run() {
        // ui操作，必须放在主线程里执行
        callback.fragment.refreshAtMsgReadUnreadList(readList, unreadList);
    }
}
