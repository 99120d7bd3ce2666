/*
 * Callback for marking one @ message as read. On success it drops the fragment's unReadAtMsg if it
 * is this message and asks the manager for the account's remaining unread @ messages. When none
 * remain it clears the manager's flags and hides the at-undispose view.
 */
package unnamed;

import com.alibaba.mobileim.channel.event.IWxCallback;
import com.alibaba.mobileim.conversation.YWMessage;
import com.alibaba.mobileim.kit.chat.ChattingFragment;

import java.util.List;

public class AtMsgReadCallback implements IWxCallback {
    final ChattingFragment fragment;
    final YWMessage message;
    final TribeConversation2 manager;

    public AtMsgReadCallback(ChattingFragment fragment, YWMessage message, TribeConversation2 manager) {
        this.fragment = fragment;
        this.message = message;
        this.manager = manager;
    }

    @Override
    public void onSuccess(Object... objects) {
        // equals is called on the stored message, so a null unReadAtMsg on the fragment just fails
        // the match.
        if(message.equals(fragment.unReadAtMsg)) {
            fragment.unReadAtMsg = null;
        }
        List<YWMessage> unreadAtMsgList = manager.getUnreadAtMsgInConversation(manager.account.getLid());
        if(unreadAtMsgList == null || unreadAtMsgList.size() == 0) {
            manager.setHasUnreadAtMsg(false);
            manager.setLatestUnreadAtMessage(null);
            if(fragment.atUnDisposeView != null) {
                // A zero delay still queues the hide on the handler instead of running it inside
                // this callback.
                fragment.mUIHandler.postDelayed(new HideUndisposeViewTask(this), 0);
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
