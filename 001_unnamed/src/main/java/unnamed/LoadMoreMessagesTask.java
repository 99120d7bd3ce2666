/*
 * Pull-down load run 200 ms after the pull: stops audio playback, asks the presenter for older
 * messages, and for tribes whose list is still empty requests up to 20 @ messages.
 */
package unnamed;

import com.alibaba.mobileim.WXAPI;
import com.alibaba.mobileim.conversation.YWConversationManager;

import java.util.ArrayList;
import java.util.List;

class LoadMoreMessagesTask implements Runnable {

    final PullRefreshListener owner;

    LoadMoreMessagesTask(PullRefreshListener owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (this.owner.fragment.adapter != null) {
            this.owner.fragment.adapter.stopAudio();
        }
        // The empty flag is set before loading so finishLoadMsg can tell that this load produced
        // the first messages.
        if (this.owner.fragment.list == null || this.owner.fragment.list.size() == 0) {
            this.owner.fragment.isMsgListEmpty = true;
        }
        this.owner.fragment.presenter.loadMoreMsg();
        // A list that is non-null and empty at this point triggers the @ message fetch with a
        // limit of 20 and a null callback.
        if (this.owner.fragment.list != null && this.owner.fragment.list.size() == 0) {
            Conversation conv = owner.fragment.presenter.getConversation();
            if (conv instanceof TribeConversation2) {
                YWConversationManager conversationManager = WXAPI.getInstance().getConversationManager();
                List convList = new ArrayList();
                convList.add(conv);
                conversationManager.getAtMsgList(owner.fragment.mContext, convList, 20, null);
            }
        }
    }
}
