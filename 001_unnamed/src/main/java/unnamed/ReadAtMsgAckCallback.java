/*
 * Callback for acknowledging a batch of read @ messages: on success it removes them from the
 * fragment's unread list and, once that list is null or empty, clears the manager's unread-at
 * state and hides the at-undispose view after a 50 ms delay; errors are ignored.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;

import java.util.List;

class ReadAtMsgAckCallback implements IWxCallback {

    final ReadAtMsgTask task;
    final List messages;

    ReadAtMsgAckCallback(ReadAtMsgTask task, List messages) {
        this.task = task;
        this.messages = messages;
    }

    @Override
    public void onSuccess(Object... objects) {
        if(task.fragment.unreadAtMsgList != null) {
            task.fragment.unreadAtMsgList.removeAll(messages);
        }
        if(task.fragment.unreadAtMsgList == null || task.fragment.unreadAtMsgList.size() == 0) {
            task.manager.setLatestUnreadAtMessage(null);
            task.manager.setHasUnreadAtMsg(false);
            if(task.fragment.atUnDisposeView != null) {
                task.fragment.mUIHandler.postDelayed(new HideAtUndisposeViewTask(this), 50);
            }
        }
    }

    @Override
    public void onError(int i, String s) {
    }

    @Override
    public void onProgress(int i) {

    }
}
