/*
 * Handles pull-to-refresh gestures on the fragment's list. Pulling down only calls the adapter's
 * async reload. Pulling up asks the conversation's message loader for more messages, and
 * LoadAtMessagesCallback later finishes the refresh.
 */
package unnamed;

import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.fundamental.widget.refreshlist.PullToRefreshBase;
import com.alibaba.mobileim.ui.atmessage.SendAtMessageListFragment;

public class AtMessageRefreshListener2 implements PullToRefreshBase.OnRefreshListener2 {
    final SendAtMessageListFragment fragment;

    public AtMessageRefreshListener2(SendAtMessageListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh() {
        this.fragment.atMessageAdapter.notifyDataSetChangedWithAsyncLoad();
    }

    @Override
    public void onPullUpToRefresh() {
        // This stays null when the fragment's list is null or empty, so the loader then gets no
        // earliest message as its anchor.
        YWMessage msgList = null;
        if (this.fragment.messageList != null && this.fragment.messageList.size() > 0) {
            msgList = this.fragment.getEarliestMessage(this.fragment.messageList);
        }
        this.fragment.mConversation.getMessageLoader().loadAtMessages(msgList, 0, 10, new LoadAtMessagesCallback(this));
    }
}
